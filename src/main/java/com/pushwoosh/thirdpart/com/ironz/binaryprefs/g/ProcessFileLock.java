/*
 * Implements Lock over an exclusive java.nio FileLock: lock opens the file and blocks until the
 * lock is granted, tryLock asks once, and unlock releases the lock and closes the file. Failures
 * come out as FileOperationException.
 */
package com.pushwoosh.thirdpart.com.ironz.binaryprefs.g;

import com.pushwoosh.thirdpart.com.ironz.binaryprefs.d.FileOperationException;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * A lock held on a whole file, so that other processes wait for it too.
 */
public final class ProcessFileLock implements Lock {

    public final File file;
    /**
     * Set by each lock or tryLock call and used by unlock, so one instance holds one lock at a
     * time.
     */
    public RandomAccessFile raf;
    public FileLock fileLock;

    public ProcessFileLock(File file) {
        this.file = file;
    }

    @Override
    public void lock() {
        try {
            raf = new RandomAccessFile(file, "rw");
            fileLock = raf.getChannel().lock();
        } catch (Exception e) {
            throw new FileOperationException(e);
        }
    }

    @Override
    public void lockInterruptibly() {
        lock();
    }

    @Override
    public boolean tryLock() {
        try {
            raf = new RandomAccessFile(file, "rw");
            // tryLock gives null when another program holds the lock; the file is then closed and
            // false returned.
            fileLock = raf.getChannel().tryLock();
            if (fileLock == null) {
                raf.close();
            }
            return fileLock != null;
        } catch (Exception e) {
            throw new FileOperationException(e);
        }
    }

    @Override
    public boolean tryLock(long time, TimeUnit unit) {
        // The wait time is ignored; this asks once.
        return tryLock();
    }

    @Override
    public void unlock() {
        try {
            // Unlock expects a lock taken earlier; with none, the null fileLock fails and surfaces
            // as FileOperationException.
            fileLock.release();
            raf.close();
        } catch (Exception e) {
            throw new FileOperationException(e);
        }
    }

    @Override
    public Condition newCondition() {
        throw new UnsupportedOperationException();
    }
}
