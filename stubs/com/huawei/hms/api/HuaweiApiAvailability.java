// Stand-in for com.huawei.hms.api.HuaweiApiAvailability (Huawei HMS, not served here): HMS Core is
// not on this machine, so the check answers 1 (missing), never 0 (available).
package com.huawei.hms.api;

import android.content.Context;

public final class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return 1;
    }
}
