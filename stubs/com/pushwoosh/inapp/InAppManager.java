// Stand-in for com.pushwoosh.inapp.InAppManager (Pushwoosh SDK 6, not served here). Events are
// accepted and sent nowhere, so no in-app message ever follows; a callback is told of the success
// later on the main thread.
package com.pushwoosh.inapp;

import android.os.Handler;
import android.os.Looper;

import com.pushwoosh.exception.PushwooshException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.tags.TagsBundle;

public final class InAppManager {

    private static final InAppManager INSTANCE = new InAppManager();

    private InAppManager() {
    }

    public static InAppManager getInstance() {
        return INSTANCE;
    }

    public void postEvent(String event) {
        postEvent(event, null, null);
    }

    public void postEvent(String event, TagsBundle attributes, Callback<Void, PushwooshException> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.process(new Result<>(null, null)));
        }
    }
}
