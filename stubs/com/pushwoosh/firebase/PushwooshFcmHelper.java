// Stand-in for com.pushwoosh.firebase.PushwooshFcmHelper (Pushwoosh SDK 6 Firebase helper, not
// served here). Nothing is registered with Pushwoosh here, so no message is taken as Pushwoosh's.
package com.pushwoosh.firebase;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public final class PushwooshFcmHelper {

    private PushwooshFcmHelper() {
    }

    public static boolean isPushwooshMessage(RemoteMessage remoteMessage) {
        return false;
    }

    public static boolean onMessageReceived(Context context, RemoteMessage remoteMessage) {
        return false;
    }
}
