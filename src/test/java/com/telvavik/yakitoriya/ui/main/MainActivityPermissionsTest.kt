package com.telvavik.yakitoriya.ui.main

import android.Manifest
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J33: on start MainActivity asks for the notification permission and survives the Play update check. */
@RunWith(RobolectricTestRunner::class)
class MainActivityPermissionsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun asksForNotificationPermissionOnStart() {
        // Location allowed beforehand, so the start's location request (asked after this one) does not hide it.
        AppSession.allowLocation()
        val activity = AppSession.launch()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        assertFalse(activity.isFinishing)
    }
}
