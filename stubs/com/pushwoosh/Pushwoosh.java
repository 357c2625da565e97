// Stand-in for com.pushwoosh.Pushwoosh (Pushwoosh SDK 6, not served here). The device id (hwid) is a
// random UUID made once per process; registering for pushes registers nothing.
package com.pushwoosh;

import java.util.UUID;

public final class Pushwoosh {

    private static final Pushwoosh INSTANCE = new Pushwoosh();

    private final String hwid = UUID.randomUUID().toString();

    private Pushwoosh() {
    }

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    public String getHwid() {
        return hwid;
    }

    public void registerForPushNotifications() {
    }
}
