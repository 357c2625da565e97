/*
 * Receives Firebase push callbacks and hands them to the shared PushServiceHelper. The Pushwoosh
 * FCM helper may claim Pushwoosh messages during dispatch. Unlike the Huawei service, every new
 * token is forwarded without checking for Play services.
 */
package com.telvavik.yakitoriya.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pushwoosh.firebase.PushwooshFcmHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class YakitoriyaFirebaseMessagingService : Hilt_YakitoriyaFirebaseMessagingService() {
    @Inject
    lateinit var pushServiceHelper: PushServiceHelper

    override fun onNewToken(pushToken: String) {
        pushServiceHelper.handleNewToken(pushToken)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The callback runs only if dispatch reaches the Pushwoosh step. It returns true after
        // handing Pushwoosh messages to PushwooshFcmHelper, which stops further handling.
        pushServiceHelper.dispatchMessage(message.data) {
            when {
                PushwooshFcmHelper.isPushwooshMessage(message) -> {
                    PushwooshFcmHelper.onMessageReceived(this, message)
                    true
                }
                else -> false
            }
        }
    }
}
