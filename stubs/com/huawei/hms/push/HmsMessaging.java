// Stand-in for com.huawei.hms.push.HmsMessaging (Huawei HMS push, not served here): keeps the
// auto-init switch; nothing is registered with any push service.
package com.huawei.hms.push;

import android.content.Context;

public final class HmsMessaging {

    private static final HmsMessaging INSTANCE = new HmsMessaging();

    private boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        this.autoInitEnabled = enable;
    }
}
