// Stand-in for com.huawei.hms.push.HmsMessageService (Huawei HMS push, not served here): the service
// HMS would deliver messages and tokens to. Here nothing calls it by itself.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public HmsMessageService() {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
