// Stand-in for com.pushwoosh.huawei.PushwooshHmsHelper (Pushwoosh SDK 6 Huawei helper, not served
// here). Nothing is registered with Pushwoosh here, so no message is taken as Pushwoosh's.
package com.pushwoosh.huawei;

import android.content.Context;

import com.huawei.hms.push.RemoteMessage;

public final class PushwooshHmsHelper {

    private PushwooshHmsHelper() {
    }

    public static boolean isPushwooshMessage(RemoteMessage remoteMessage) {
        return false;
    }

    public static boolean onMessageReceived(Context context, RemoteMessage remoteMessage) {
        return false;
    }
}
