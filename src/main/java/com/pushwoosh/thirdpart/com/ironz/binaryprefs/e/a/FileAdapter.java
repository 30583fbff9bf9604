/*
 * The byte-level store behind the preferences; NioFileAdapter keeps each key as a file.
 */
package com.pushwoosh.thirdpart.com.ironz.binaryprefs.e.a;

/**
 * Stores one byte array per key: save writes, fetch reads, names lists the keys, remove removes.
 */
public interface FileAdapter {

    void save(String key, byte[] value);

    byte[] fetch(String key);

    String[] names();

    void remove(String key);
}
