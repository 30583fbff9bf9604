/*
 * Unchecked, so the storage code throws it without throws clauses, carrying either a message or
 * the underlying cause.
 */
package com.pushwoosh.thirdpart.com.ironz.binaryprefs.d;

/**
 * Thrown when a preference file can't be written, read or locked.
 */
public class FileOperationException extends RuntimeException {

    public FileOperationException(String message) {
        super(message);
    }

    public FileOperationException(Throwable cause) {
        super(cause);
    }
}
