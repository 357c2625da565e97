package com.telvavik.yakitoriya.data.remote

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.ui.main.MainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J30: a session is kept over a new start; one the server no longer knows (401) queues the
 * unauthorized job; run as the job scheduler would, it leads to a new device session and the
 * sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun unauthorizedAnswerLeadsToSignIn() {
        val first = Robolectric.buildActivity(MainActivity::class.java)
        AppSession.signInByClicks(AppSession.home(controller = first), "9000003060")
        first.pause().stop().destroy()
        // A later start keeps the session.
        val ui = Ui(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        ui.click("tabProfile")
        assertTrue("signed out on a new start:\n${ui.dump()}", ui.waitText("+7 900 000 3060", 15_000))
        ui.click("tabCatalog")
        val prefs = ui.activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        val oldToken = prefs.getString("token", null)!!
        // The server ends the session (as a restart of the stand-in, which keeps tokens in memory, would).
        val logout = Request.Builder().url(TestBackend.server.baseUrl + "auth/logout").header("X-Auth-Token", oldToken)
            .post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(logout).execute().close()

        ui.click("tabProfile")
        assertTrue(ui.waitText("Требуется авторизация"))
        val jobs = ui.activity.getSystemService(JobScheduler::class.java).allPendingJobs
        assertEquals(HttpUnauthorizedJobIntentService::class.java.name, jobs.single().service.className)

        val service = Robolectric.buildService(HttpUnauthorizedJobIntentService::class.java).create().get()
        HttpUnauthorizedJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())

        assertTrue("no sign-in screen:\n${ui.dump()}", ui.waitText("Вход по номеру телефона"))
        assertFalse(ui.hasText("Что-то пошло не так"))
        assertTrue(prefs.getBoolean("anonymous", false))
        assertTrue(prefs.getString("token", null) != oldToken)
        // Signed in there (with another phone), the user is back on the profile tab, which shows it.
        AppSession.enterPhoneAndCode(ui, "9000003061")
        assertTrue(ui.dump(), ui.waitText("+7 900 000 3061"))
    }
}
