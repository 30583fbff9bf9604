package com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.a;

/**
 * Stores one byte array per key: a(key, value) writes, a(key) reads, a() lists the keys, b(key)
 * removes.
 */
public interface a_2 {

    void a(String key, byte[] value);

    byte[] a(String key);

    String[] a();

    void b(String key);
}
