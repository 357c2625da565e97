/*
 * Receives Huawei push callbacks and hands them to the shared PushServiceHelper. Incoming messages
 * go to dispatchMessage with a callback that lets the Pushwoosh HMS helper take Pushwoosh
 * messages. New tokens are registered only when Google Play services are unavailable.
 */
package com.telvavik.yakitoriya.push

import logging.Logger
import app.util.isGooglePlayServicesAvailable
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.pushwoosh.huawei.PushwooshHmsHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HuaweiMessageService : Hilt_HuaweiMessageService() {
    @Inject
    lateinit var pushServiceHelper: PushServiceHelper

    override fun onMessageReceived(message: RemoteMessage?) {
        // A null message ends the callback here, so nothing is logged or dispatched.
        message ?: return
        Logger.log("huawei onMessageReceived")
        // The lambda runs only when dispatchMessage reaches its Pushwoosh check, and returning
        // true stops further handling.
        pushServiceHelper.dispatchMessage(message.dataOfMap) {
            when {
                PushwooshHmsHelper.isPushwooshMessage(message) -> {
                    PushwooshHmsHelper.onMessageReceived(this, message)
                    true
                }
                else -> false
            }
        }
    }

    override fun onNewToken(pushToken: String?) {
        // On devices with Google Play services, the Firebase service registers tokens instead, so
        // this one is not stored.
        if (isGooglePlayServicesAvailable()) {
            Logger.log("onNewToken huawei, but we are working with google play services")
            return
        }
        if (pushToken == null) {
            Logger.log("pushToken is null")
            return
        }
        pushServiceHelper.handleNewToken(pushToken)
    }
}
