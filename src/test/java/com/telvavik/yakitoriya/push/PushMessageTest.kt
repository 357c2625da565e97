package com.telvavik.yakitoriya.push

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J27: a pushed message becomes a notification, but only for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun messageShownOnlyWhenSignedIn() {
        val host = AppSession.start()
        val service = Robolectric.buildService(YakitoriyaFirebaseMessagingService::class.java).create().get()
        val message = RemoteMessage.Builder("app").addData("title", "Скидка").addData("text", "Роллы -20%").build()
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(message)
        assertTrue("anonymous user got a notification", shown.allNotifications.isEmpty())

        AppSession.signIn(host, "+79000003030")
        service.onMessageReceived(message)
        assertEquals(1, shown.allNotifications.size)
        assertEquals("Скидка", shadowOf(shown.allNotifications[0]).contentTitle.toString())
    }
}
