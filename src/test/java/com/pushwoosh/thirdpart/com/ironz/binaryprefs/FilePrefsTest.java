/*
 * Checks the file store and the lock factory from the outside. Values are saved, listed and
 * removed per key; an unfinished write is rolled back from its backup; and lock factories built
 * for the same name over shared maps hand out the same lock objects.
 */
package com.pushwoosh.thirdpart.com.ironz.binaryprefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.FileOperationException;
import com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.a.NioFileAdapter;
import com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b.DirectoryProvider;
import com.pushwoosh.thirdpart.com.ironz.binaryprefs.g.SimpleLockFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public class FilePrefsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void valuesAreStoredListedAndRemovedPerKey() {
        NioFileAdapter files = new NioFileAdapter(new DirectoryProvider(folder.getRoot(), "prefs"));
        files.save("name", bytes("a longer value"));
        // Writing a shorter value over a longer one checks that no bytes of the old value are left
        // at the end.
        files.save("name", bytes("short"));
        files.save("other", bytes("1"));
        assertArrayEquals(bytes("short"), files.fetch("name"));
        String[] keys = files.names();
        // The order of names is not relied on, so it is sorted before comparing.
        Arrays.sort(keys);
        assertArrayEquals(new String[]{"name", "other"}, keys);

        files.remove("name");
        assertArrayEquals(new String[]{"other"}, files.names());
        // A removed key does not read as empty; fetching it throws.
        assertThrows(FileOperationException.class, () -> files.fetch("name"));
    }

    @Test
    public void backupRollsBackAnUnfinishedWriteAndEmptyValuesAreRefused() throws Exception {
        DirectoryProvider dirs = new DirectoryProvider(folder.getRoot(), "prefs");
        NioFileAdapter files = new NioFileAdapter(dirs);
        files.save("name", bytes("kept"));
        // An empty value is refused, and the stored one is left as it was.
        assertThrows(FileOperationException.class, () -> files.save("name", new byte[0]));
        assertArrayEquals(bytes("kept"), files.fetch("name"));

        // a write that stopped after the backup was made and before it was dropped
        Files.write(new File(dirs.getBackupDirectory(), "name.bak").toPath(), bytes("kept"));
        Files.write(new File(dirs.getStoreDirectory(), "name").toPath(), bytes("ha"));
        // With both a backup and a store file present, fetch returns the backup's content instead
        // of the cut-off "ha", and then deletes the backup.
        assertArrayEquals(bytes("kept"), files.fetch("name"));
        assertFalse(new File(dirs.getBackupDirectory(), "name.bak").exists());
    }

    @Test
    public void factoriesForOneNameShareTheirLocks() {
        DirectoryProvider dirs = new DirectoryProvider(folder.getRoot(), "prefs");
        // The two maps are the shared state: factories look up existing locks in them by name
        // instead of making new ones.
        Map<String, ReadWriteLock> readWriteLocks = new HashMap<>();
        Map<String, Lock> fileLocks = new HashMap<>();
        SimpleLockFactory first = new SimpleLockFactory("prefs", dirs, readWriteLocks, fileLocks);
        SimpleLockFactory second = new SimpleLockFactory("prefs", dirs, readWriteLocks, fileLocks);
        assertSame(first.readWriteLock, second.readWriteLock);
        assertSame(first.getProcessLock(), second.getProcessLock());
        assertNotSame(first.getProcessLock(), new SimpleLockFactory("other", dirs, readWriteLocks, fileLocks).getProcessLock());

        first.getProcessLock().lock();
        // Taking the process lock creates prefs.lock in the lock directory.
        assertTrue(new File(dirs.getLockDirectory(), "prefs.lock").exists());
        first.getProcessLock().unlock();
        // Once one factory releases the shared lock, it can be taken through the other.
        assertTrue(second.getProcessLock().tryLock());
        second.getProcessLock().unlock();
    }
}
