package com.pushwoosh.thirdpart.com.ironz.binaryprefs.d;

/**
 * Thrown when a preference file can't be written, read or locked.
 */
public class a_2 extends RuntimeException {

    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(cause);
    }
}
