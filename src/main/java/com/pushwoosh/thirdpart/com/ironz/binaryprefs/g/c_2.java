package com.pushwoosh.thirdpart.com.ironz.binaryprefs.g;

import app.common.text.helper.TutorialHelper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Instances built with the same fileName and the same maps share one in-process read/write lock
 * and one lock backed by "<fileName>.lock" in the fileConfig.c() directory.
 */
public final class c_2 implements a_2 {

    public final ReadWriteLock b;
    public final Lock c;
    public final File a;

    public c_2(String fileName,
               com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b.b_2 fileConfig,
               Map<String, ReadWriteLock> readWriteLockMap,
               Map<String, Lock> lockMap) {

        this.a = fileConfig.c();
        this.b = a(fileName, readWriteLockMap);
        this.c = b(fileName, lockMap);

    }

    private ReadWriteLock a(String fileName, Map<String, ReadWriteLock> readWriteLockMap) {
        if (readWriteLockMap.containsKey(fileName)) {
            return readWriteLockMap.get(fileName);
        }
        // A fair lock, so waiting readers and writers are served in arrival order.
        ReadWriteLock lock = new ReentrantReadWriteLock(true);
        readWriteLockMap.put(fileName, lock);
        return lock;
    }

    /**
     * The file lock is created once per fileName and then reused from lockMap.
     */
    private Lock b(String fileName, Map<String, Lock> lockMap) {
        if (lockMap.containsKey(fileName)) {
            return lockMap.get(fileName);
        }
        File file = new File(a, TutorialHelper.concat(fileName, ".lock"));
        Lock lock = new b_2(file);
        lockMap.put(fileName, lock);
        return lock;
    }

    @Override
    public Lock a() {
        return b.readLock();
    }

    @Override
    public Lock b() {
        return b.writeLock();
    }

    @Override
    public Lock c() {
        return c;
    }
}
