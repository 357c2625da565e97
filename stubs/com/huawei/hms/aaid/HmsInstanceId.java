// Stand-in for com.huawei.hms.aaid.HmsInstanceId (Huawei HMS, not served here): there is no HMS
// Core here, so asking for a push token fails.
package com.huawei.hms.aaid;

import android.content.Context;

public final class HmsInstanceId {

    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("HMS Core is not available");
    }
}
