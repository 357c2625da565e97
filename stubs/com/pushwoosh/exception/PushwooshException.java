// Stand-in for com.pushwoosh.exception.PushwooshException (Pushwoosh SDK 6, not served here).
package com.pushwoosh.exception;

public class PushwooshException extends Exception {

    public PushwooshException(String message) {
        super(message);
    }
}
