/*
 * Turns incoming push payloads from either provider into one outcome each: an in-app event, a tip
 * notification, a Pushwoosh hand-off, a chat notification or a generic notification.
 * dispatchMessage tries these in a fixed order, and the first handler that claims the message ends
 * the chain. Chat handling also updates the unread counter and checks the visible screen.
 * handleNewToken saves the provider token and triggers registration.
 */
package com.telvavik.yakitoriya.push

import android.util.Log
import androidx.core.os.bundleOf
import app.base.StringRes
import app.input.ScreenStack
import app.input.ScreenType
import logging.Logger
import app.preferences.AppPreferences
import app.repository.UnreadMessagesCounter
import app.repository.UserRepository
import com.pushwoosh.inapp.InAppManager
import com.telvavik.yakitoriya.data.model.InAppTrigger
import com.telvavik.yakitoriya.data.model.PushwooshUserData
import com.telvavik.yakitoriya.utils.MoshiUtils
import com.telvavik.yakitoriya.utils.NotificationHelper
import com.telvavik.yakitoriya.utils.ResourceManager
import com.telvavik.yakitoriya.utils.RichMediaHandler
import com.webimapp.android.sdk.Webim
import com.webimapp.android.sdk.WebimPushNotification
import com.squareup.moshi.Moshi

class PushServiceHelper(
    private val userRepository: UserRepository,
    private val preferencesStorage: AppPreferences,
    private val chatRepository: UnreadMessagesCounter,
    private val currentScreenTracker: ScreenStack,
    private val notificationsHelper: NotificationHelper,
    private val moshi: Moshi,
    private val inAppNotificationController: RichMediaHandler,
    private val resourceManager: ResourceManager,
) {
    /**
     * Picks a format string by Webim notification type and fills it with the first two params.
     * Other types return null. Any exception while formatting, such as a params list shorter than
     * two entries, also yields null.
     */
    private fun buildOperatorText(notification: WebimPushNotification): String? {
        try {
            return String.format(
                when (notification.type) {
                    WebimPushNotification.NotificationType.OPERATOR_MESSAGE ->
                        resourceManager.getString(StringRes.operatorMessagePushFormat)
                    WebimPushNotification.NotificationType.OPERATOR_FILE ->
                        resourceManager.getString(StringRes.operatorFilePushFormat)
                    else -> return null
                },
                notification.params?.get(0),
                notification.params?.get(1),
            )
        } catch (ignored: Exception) {
            return null
        }
    }

    /**
     * Anonymous users get no generic notification. A missing notification_id gives type 0, and
     * missing title or text become empty strings.
     */
    private fun showPushNotification(messageData: Map<String, String>) {
        if (preferencesStorage.isAnon()) return
        notificationsHelper.showNotification(
            title = messageData["title"] ?: "",
            text = messageData["text"] ?: "",
            promoId = messageData["promo_id"]?.toInt(),
            type = messageData["notification_id"]?.toInt() ?: 0,
            data = messageData,
        )
    }

    /**
     * Claims the message only when the "u" JSON parses to PushwooshUserData with objectType
     * "leave_a_tip" and a non-null objectId. Any other payload returns false so the chain
     * continues.
     */
    private fun handleLeaveTipPush(messageData: Map<String, String>): Boolean {
        val pushData =
            MoshiUtils.fromJson(moshi, json = messageData["u"], clazz = PushwooshUserData::class.java)
                ?: return false
        if (pushData.objectType != "leave_a_tip") {
            return false
        }
        val objectId = pushData.objectId ?: return false

        notificationsHelper.showTipsNotification(
            title = messageData["title"] ?: "",
            text = messageData["text"] ?: "",
            type = 2,
            data = messageData,
            customData = bundleOf(
                "object_type" to "leave_a_tip",
                "object_id" to objectId.toString(),
            ),
        )
        return true
    }

    /**
     * Returns false only when the map's string form does not parse as a Webim notification. Once
     * it parses, it returns true whether or not a notification is shown, so no generic
     * notification follows.
     */
    private fun handleWebimPush(messageData: Map<String, String>): Boolean {
        val webimPushNotification =
            Webim.parseFcmPushNotification(messageData.toString()) ?: return false
        // The unread count is updated for every Webim push, not only for "add" events.
        chatRepository.setUnreadCount(webimPushNotification.unreadByVisitorMessagesCount)

        Log.i(
            "yakipush",
            "webim notification. Unread count = ${webimPushNotification.unreadByVisitorMessagesCount}" +
                ", event=${webimPushNotification.event}" +
                ", type=${webimPushNotification.type}" +
                ", params=${webimPushNotification.params}",
        )

        if (webimPushNotification.event == "add") {
            // While the chat screen is open, the message is consumed without a notification.
            if (currentScreenTracker.isOn(ScreenType.CHAT)) {
                return true
            }
            // Types other than operator message or file give null text, so the push is consumed
            // silently.
            val messageText = buildOperatorText(webimPushNotification) ?: return true
            notificationsHelper.showChatNotification(
                text = messageText,
                data = messageData,
                customData = bundleOf("object_type" to "chat"),
            )
        }

        return true
    }

    /** Returns true when Pushwoosh has taken over the message. */
    fun interface PushwooshMessageCheck {
        fun isHandledByPushwoosh(): Boolean
    }

    /**
     * The order matters. An in-app event wins, then a leave-a-tip payload, then Pushwoosh, then
     * Webim, then the generic notification. For example, a Pushwoosh push whose "u" holds a
     * leave-a-tip object is shown by showTipsNotification and never reaches Pushwoosh.
     */
    fun dispatchMessage(
        messageData: Map<String, String>,
        pushwooshMessageCheck: PushwooshMessageCheck,
    ) {
        Log.i("yakipush", "onMessageReceived $messageData")

        // The in-app event may also be sent inside the "u" payload
        var inAppEvent = messageData["in_app"]
        if (inAppEvent.isNullOrBlank()) {
            val json = messageData["u"]
            if (!json.isNullOrBlank()) {
                // A "u" value that fails to parse falls back to a default InAppTrigger instead of
                // aborting dispatch.
                val inAppTrigger = MoshiUtils.fromJson(moshi, json, InAppTrigger::class.java) ?:
                    InAppTrigger()
                val triggerInAppEvent = inAppTrigger.inAppEvent

                // A blank event inside "u" is ignored, so "in_app" keeps its blank value and
                // normal dispatch runs.
                if (!triggerInAppEvent.isNullOrBlank()) {
                    inAppEvent = inAppTrigger.inAppEvent
                }
            }
        }

        if (inAppEvent.isNullOrBlank()) {
            if (handleLeaveTipPush(messageData)) {
                return
            }

            if (pushwooshMessageCheck.isHandledByPushwoosh()) {
                return
            }
            if (handleWebimPush(messageData)) {
                return
            }
            showPushNotification(messageData)
        } else {
            // The event is stored on the rich-media handler before it is posted to Pushwoosh's
            // in-app manager. No notification is shown on this path.
            inAppNotificationController.pendingEvent = inAppEvent
            InAppManager.getInstance().postEvent(inAppEvent)
        }
    }

    /**
     * The token is saved before registerPushToken is called, which takes no token argument.
     */
    fun handleNewToken(pushToken: String) {
        Logger.log("onNewToken $pushToken")
        preferencesStorage.setPushToken(pushToken)
        userRepository.registerPushToken()
    }

    companion object
}
