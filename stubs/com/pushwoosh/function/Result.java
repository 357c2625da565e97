// Stand-in for com.pushwoosh.function.Result (Pushwoosh SDK 6, not served here): the outcome of a
// Pushwoosh call, successful when it holds no exception.
package com.pushwoosh.function;

import com.pushwoosh.exception.PushwooshException;

public class Result<T, E extends PushwooshException> {

    private final T data;
    private final E exception;

    public Result(T data, E exception) {
        this.data = data;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return exception == null;
    }
}
