package com.telvavik.yakitoriya.ui.main

import android.Manifest
import com.google.firebase.messaging.RemoteMessage
import com.pushwoosh.richmedia.RichMedia
import com.pushwoosh.richmedia.RichMediaManager
import com.pushwoosh.richmedia.RichMediaPresentingDelegate
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.push.YakitoriyaFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * J33: at the start MainActivity asks for the notification permission and checks Google Play for
 * an update (no Play Store here, so none is offered); when the in-app message of an order-created
 * push closes, it asks Play for a review, and not when another in-app message closes.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityPermissionsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun permissionUpdateCheckAndReview() {
        // Location allowed beforehand, so the start's location request (asked after this one) does not hide it.
        AppSession.allowLocation()
        val ui = Ui(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val request = shadowOf(ui.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        assertTrue("no update check", runUntil { playCore().any { it.startsWith("AppUpdateService") } })
        assertTrue(ui.waitText("В каталоге более 100 блюд", 15_000))

        inAppMessageClosed("Abandoned cart")
        ui.idle()
        assertEquals(0, playCore().count { it.startsWith("ReviewService") })
        inAppMessageClosed("EventOrderCreate")
        ui.idle()
        assertTrue("no review asked", playCore().any { it.contains("requestInAppReview") })
    }

    /** Play Core's log lines (tag PlayCore), without their UID/PID prefix. */
    private fun playCore() = ShadowLog.getLogsForTag("PlayCore").map { it.msg.substringAfter("] ").substringAfter("] ") }

    /** A push carrying the in-app event; its rich media then closes, as Pushwoosh reports it to the registered delegate. */
    private fun inAppMessageClosed(event: String) {
        val push = RemoteMessage.Builder("app").addData("in_app", event).build()
        Robolectric.buildService(YakitoriyaFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        val delegate = RichMediaManager::class.java.getDeclaredField("delegate").apply { isAccessible = true }.get(null) as RichMediaPresentingDelegate
        delegate.onClose(RichMedia::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
    }
}
