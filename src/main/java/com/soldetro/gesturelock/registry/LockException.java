/*
 * Checked exception whose message comes from an ErrorDetail, with an optional cause.
 */
package com.soldetro.gesturelock.registry;

public class LockException extends Exception {

    ErrorDetail detail;

    public LockException(int code, String message) {
        this(new ErrorDetail(code, message));
    }

    public LockException(int code, String message, Exception cause) {
        this(new ErrorDetail(code, message),cause);
    }

    public LockException(ErrorDetail detail) {
        // A null cause leaves the exception with no cause.
        this(detail,null);
    }

    public LockException(ErrorDetail detail, Exception cause) {
        // The detail must not be null, since its message is read here.
        super(detail.getMessage(),cause);
        this.detail = detail;
    }

    public ErrorDetail getDetail() {
        return detail;
    }
}
