/*
 * Implementations decide how locks are shared; SimpleLockFactory shares them by file name through
 * caller-given maps.
 */
package com.pushwoosh.thirdpart.com.ironz.binaryprefs.g;

import java.util.concurrent.locks.Lock;

/**
 * The locks of one preferences file: read and write (both in this process), and across processes.
 */
public interface LockFactory {

    Lock getReadLock();

    Lock getWriteLock();

    Lock getProcessLock();
}
