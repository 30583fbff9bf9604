package com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.a;

import app.common.text.helper.TutorialHelper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Stores each key as a file in directory b. The current value is moved to a ".bak" file in
 * directory c before an overwrite, so a write that did not finish can be rolled back on the next
 * read.
 */
public final class b_2 implements a_2 {

    public static final String[] a = new String[]{};

    public final File b;
    public final File c;

    public b_2(com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b.b_2 config) {
        this.b = config.a();
        this.c = config.b();
    }

    @Override
    public void a(String key, byte[] value) {
        b(key, value);
    }

    @Override
    public byte[] a(String key) {
        return c(key);
    }

    @Override
    public String[] a() {
        return b();
    }

    @Override
    public void b(String key) {
        d(key);
    }

    private void b(String key, byte[] bytes) {
        // A zero-length value throws before any file is touched, so the stored and backup files
        // stay as they were.
        if (bytes.length == 0) {
            throw new com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.a_2(String.format("%s key's value is zero bytes for saving", key));
        }
        File file = new File(b, key);
        File backupFile = new File(c, TutorialHelper.concat(key, ".bak"));
        // Moves the current value to the backup, replacing any older backup. The backup is deleted
        // only after the new bytes are written and forced, so a backup that survives marks an
        // unfinished write.
        a(file, backupFile);
        a(file, bytes);
        b(backupFile);
    }

    private byte[] c(String key) {
        File backupFile = new File(c, TutorialHelper.concat(key, ".bak"));
        File file = new File(b, key);
        // A leftover backup means the last write did not complete. The partly written file is
        // dropped and the backup is renamed back in place before reading.
        if (backupFile.exists()) {
            b(file);
            a(backupFile, file);
        }
        return a(file);
    }

    private void b(File file) {
        if (!file.exists()) {
            return;
        }
        file.delete();
    }

    private void a(File backupFile, File file) {
        if (!backupFile.exists()) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        backupFile.renameTo(file);
    }

    private void a(File file, byte[] bytes) {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // Truncating first keeps a shorter new value from leaving trailing bytes of the old
            // one.
            raf.setLength(0);
            channel = raf.getChannel();
            MappedByteBuffer mb = channel.map(FileChannel.MapMode.READ_WRITE, 0, bytes.length);
            mb.put(bytes);
            channel.write(mb);
            mb.force();
        } catch (Exception e) {
            throw new com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.a_2(e);
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
                if (channel != null) {
                    channel.close();
                }
            } catch (Exception ignored) {
                // do nothing
            }
        }
    }

    private byte[] a(File file) {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            // The whole file is mapped and copied into one array. A missing file throws, wrapped
            // in a_2.
            int length = (int) raf.length();
            MappedByteBuffer mb = channel.map(FileChannel.MapMode.READ_ONLY, 0, length);
            byte[] bytes = new byte[length];
            mb.get(bytes);
            return bytes;
        } catch (Exception e) {
            throw new com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.a_2(e);
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
                if (channel != null) {
                    channel.close();
                }
            } catch (Exception ignored) {
                // do nothing
            }
        }
    }

    /**
     * Removing a key that has no file does nothing.
     */
    private void d(String key) {
        try {
            File file = new File(b, key);
            if (!file.exists()) {
                return;
            }
            file.delete();
        } catch (Exception e) {
            throw new com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.a_2(e);
        }
    }

    private String[] b() {
        String[] names = b.list();
        // File.list returns null when the directory is missing or unreadable, so the shared empty
        // array is returned instead.
        return names == null ? a : names;
    }
}
