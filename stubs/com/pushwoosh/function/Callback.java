// Stand-in for com.pushwoosh.function.Callback (Pushwoosh SDK 6, not served here): told the Result
// of a Pushwoosh call.
package com.pushwoosh.function;

import com.pushwoosh.exception.PushwooshException;

public interface Callback<T, E extends PushwooshException> {

    void process(Result<T, E> result);
}
