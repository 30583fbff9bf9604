/*
 * Looks up or creates, per file name, a fair ReentrantReadWriteLock and a ProcessFileLock in the
 * two maps the caller passes in; sharing those maps is what makes separate factories share locks.
 * The getters return the stored locks unchanged.
 */
package com.pushwoosh.thirdpart.com.ironz.binaryprefs.g;

import app.common.text.helper.TutorialHelper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Instances built with the same fileName and the same maps share one in-process read/write lock
 * and one lock backed by "<fileName>.lock" in the lock directory of fileConfig.
 */
public final class SimpleLockFactory implements LockFactory {

    public final ReadWriteLock readWriteLock;
    public final Lock processLock;
    public final File lockDirectory;

    public SimpleLockFactory(String fileName,
               com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.b.DirectoryProvider fileConfig,
               Map<String, ReadWriteLock> readWriteLockMap,
               Map<String, Lock> lockMap) {

        // Set before initProcessLock, which builds the lock file path from it.
        this.lockDirectory = fileConfig.getLockDirectory();
        this.readWriteLock = initReadWriteLock(fileName, readWriteLockMap);
        this.processLock = initProcessLock(fileName, lockMap);

    }

    private ReadWriteLock initReadWriteLock(String fileName, Map<String, ReadWriteLock> readWriteLockMap) {
        // An existing entry wins, so later factories for the same name get the first lock.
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
    private Lock initProcessLock(String fileName, Map<String, Lock> lockMap) {
        if (lockMap.containsKey(fileName)) {
            return lockMap.get(fileName);
        }
        // The lock file lives in the lock directory, named from fileName and ".lock".
        File file = new File(lockDirectory, TutorialHelper.concat(fileName, ".lock"));
        Lock lock = new ProcessFileLock(file);
        lockMap.put(fileName, lock);
        return lock;
    }

    @Override
    public Lock getReadLock() {
        // Many threads may hold the read lock at once; the write lock excludes readers and other
        // writers.
        return readWriteLock.readLock();
    }

    @Override
    public Lock getWriteLock() {
        return readWriteLock.writeLock();
    }

    @Override
    public Lock getProcessLock() {
        return processLock;
    }
}
