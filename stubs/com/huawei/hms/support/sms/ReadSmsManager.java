// Stand-in for com.huawei.hms.support.sms.ReadSmsManager (Huawei HMS, not served here): there is no
// HMS Core here, so starting the SMS retriever gives a failed task and no SMS is ever read.
package com.huawei.hms.support.sms;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public final class ReadSmsManager {

    private ReadSmsManager() {
    }

    public static Task<Void> start(Context context) {
        Exception failure = new Exception("HMS Core is not available");
        return new Task<Void>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public Void getResult() {
                return null;
            }

            @Override
            public Exception getException() {
                return failure;
            }
        };
    }
}
