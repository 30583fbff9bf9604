package com.pushwoosh.thirdpart.com.ironz.binaryprefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.a_2;
import com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.a.b_2;
import com.pushwoosh.thirdpart.com.ironz.binaryprefs.g.c_2;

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
        b_2 files = new b_2(new com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b.b_2(folder.getRoot(), "prefs"));
        files.a("name", bytes("a longer value"));
        files.a("name", bytes("short"));
        files.a("other", bytes("1"));
        assertArrayEquals(bytes("short"), files.a("name"));
        String[] keys = files.a();
        Arrays.sort(keys);
        assertArrayEquals(new String[]{"name", "other"}, keys);

        files.b("name");
        assertArrayEquals(new String[]{"other"}, files.a());
        assertThrows(a_2.class, () -> files.a("name"));
    }

    @Test
    public void backupRollsBackAnUnfinishedWriteAndEmptyValuesAreRefused() throws Exception {
        com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b.b_2 dirs = new com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b.b_2(folder.getRoot(), "prefs");
        b_2 files = new b_2(dirs);
        files.a("name", bytes("kept"));
        assertThrows(a_2.class, () -> files.a("name", new byte[0]));
        assertArrayEquals(bytes("kept"), files.a("name"));

        // a write that stopped after the backup was made and before it was dropped
        Files.write(new File(dirs.b(), "name.bak").toPath(), bytes("kept"));
        Files.write(new File(dirs.a(), "name").toPath(), bytes("ha"));
        assertArrayEquals(bytes("kept"), files.a("name"));
        assertFalse(new File(dirs.b(), "name.bak").exists());
    }

    @Test
    public void factoriesForOneNameShareTheirLocks() {
        com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b.b_2 dirs = new com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b.b_2(folder.getRoot(), "prefs");
        Map<String, ReadWriteLock> readWriteLocks = new HashMap<>();
        Map<String, Lock> fileLocks = new HashMap<>();
        c_2 first = new c_2("prefs", dirs, readWriteLocks, fileLocks);
        c_2 second = new c_2("prefs", dirs, readWriteLocks, fileLocks);
        assertSame(first.b, second.b);
        assertSame(first.c(), second.c());
        assertNotSame(first.c(), new c_2("other", dirs, readWriteLocks, fileLocks).c());

        first.c().lock();
        assertTrue(new File(dirs.c(), "prefs.lock").exists());
        first.c().unlock();
        assertTrue(second.c().tryLock());
        second.c().unlock();
    }
}
