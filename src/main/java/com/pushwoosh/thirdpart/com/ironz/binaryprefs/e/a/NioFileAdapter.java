/*
 * Keeps each preference value as one memory-mapped file named after its key. save moves the old
 * file aside into backupDir, writes and forces the new bytes, then deletes the backup; fetch first
 * restores any backup left by an interrupted save and then reads the whole file. Both directories
 * come from a DirectoryProvider, which creates them, and every I/O failure surfaces as
 * FileOperationException.
 */
package com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.a;

import app.common.text.helper.TutorialHelper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Stores each key as a file in baseDir. The current value is moved to a ".bak" file in
 * backupDir before an overwrite, so a write that did not finish can be rolled back on the next
 * read.
 */
public final class NioFileAdapter implements FileAdapter {

    /**
     * Returned by names when the store directory can't be listed, so callers never get null.
     */
    public static final String[] EMPTY_STRING_ARRAY = new String[]{};

    public final File baseDir;
    public final File backupDir;

    /**
     * The directories are resolved once; DirectoryProvider creates them if missing.
     */
    public NioFileAdapter(com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b.DirectoryProvider config) {
        this.baseDir = config.getStoreDirectory();
        this.backupDir = config.getBackupDirectory();
    }

    @Override
    public void save(String key, byte[] value) {
        // The public methods only delegate, adding no checks or locking of their own.
        saveInternal(key, value);
    }

    @Override
    public byte[] fetch(String key) {
        return fetchInternal(key);
    }

    @Override
    public String[] names() {
        return namesInternal();
    }

    @Override
    public void remove(String key) {
        removeInternal(key);
    }

    private void saveInternal(String key, byte[] bytes) {
        // A zero-length value throws before any file is touched, so the stored and backup files
        // stay as they were.
        if (bytes.length == 0) {
            throw new com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.FileOperationException(String.format("%s key's value is zero bytes for saving", key));
        }
        File file = new File(baseDir, key);
        // The backup is named from the key with a ".bak" suffix and kept in backupDir rather than
        // baseDir, so it never shows up in names.
        File backupFile = new File(backupDir, TutorialHelper.concat(key, ".bak"));
        // Moves the current value to the backup, replacing any older backup. The backup is deleted
        // only after the new bytes are written and forced, so a backup that survives marks an
        // unfinished write.
        move(file, backupFile);
        writeBytes(file, bytes);
        delete(backupFile);
    }

    private byte[] fetchInternal(String key) {
        File backupFile = new File(backupDir, TutorialHelper.concat(key, ".bak"));
        File file = new File(baseDir, key);
        // A leftover backup means the last write did not complete. The partly written file is
        // dropped and the backup is renamed back in place before reading.
        if (backupFile.exists()) {
            delete(file);
            move(backupFile, file);
        }
        // A key that was never saved has no file, so reading it throws.
        return readBytes(file);
    }

    /**
     * Deleting an absent file does nothing.
     */
    private void delete(File file) {
        if (!file.exists()) {
            return;
        }
        file.delete();
    }

    /**
     * Renames the first argument onto the second, deleting any file already at the second; when
     * the first is absent nothing happens. On the first save of a key there is no file yet, so no
     * backup is made.
     */
    private void move(File backupFile, File file) {
        if (!backupFile.exists()) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        backupFile.renameTo(file);
    }

    private void writeBytes(File file, byte[] bytes) {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // Truncating first keeps a shorter new value from leaving trailing bytes of the old
            // one.
            raf.setLength(0);
            channel = raf.getChannel();
            // Mapping READ_WRITE with bytes.length grows the just-truncated file to exactly that
            // size before the copy.
            MappedByteBuffer mb = channel.map(FileChannel.MapMode.READ_WRITE, 0, bytes.length);
            mb.put(bytes);
            channel.write(mb);
            // force flushes the mapped pages to storage, which must happen before saveInternal
            // deletes the backup.
            mb.force();
        } catch (Exception e) {
            // When writing fails, the exception leaves saveInternal before the backup is deleted,
            // so the next fetch restores the old value.
            throw new com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.FileOperationException(e);
        } finally {
            // Close failures are swallowed so they can't replace the result or the original
            // exception.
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

    private byte[] readBytes(File file) {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            // The whole file is mapped and copied into one array. A missing file throws, wrapped
            // in FileOperationException.
            int length = (int) raf.length();
            MappedByteBuffer mb = channel.map(FileChannel.MapMode.READ_ONLY, 0, length);
            // A zero-length file yields an empty array; save never writes one.
            byte[] bytes = new byte[length];
            mb.get(bytes);
            return bytes;
        } catch (Exception e) {
            throw new com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.FileOperationException(e);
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
    private void removeInternal(String key) {
        try {
            // Only the value file in baseDir is deleted.
            File file = new File(baseDir, key);
            if (!file.exists()) {
                return;
            }
            file.delete();
        } catch (Exception e) {
            throw new com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.FileOperationException(e);
        }
    }

    private String[] namesInternal() {
        // File names in baseDir are the keys, since save names each file after its key.
        String[] names = baseDir.list();
        // File.list returns null when the directory is missing or unreadable, so the shared empty
        // array is returned instead.
        return names == null ? EMPTY_STRING_ARRAY : names;
    }
}
