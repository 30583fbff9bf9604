package com.pushwoosh.thirdpart.com.ironz.binaryprefs.g;

import java.util.concurrent.locks.Lock;

/**
 * The locks of one preferences file: a() read, b() write (both in this process), c() across
 * processes.
 */
public interface a_2 {

    Lock a();

    Lock b();

    Lock c();
}
