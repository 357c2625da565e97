package com.telvavik.yakitoriya.ui.debug

import android.app.NotificationManager
import android.content.Intent
import com.telvavik.yakitoriya.OrderSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Permission

/**
 * J34: the debug screen, started as Android starts a declared activity: the known endpoints fill
 * the field, the test notification shows the active order, and Apply stores the typed endpoint and
 * restarts the app.
 */
@RunWith(RobolectricTestRunner::class)
class DebugTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun notifyActiveOrderAndApplyEndpoint() {
        val user = OrderSession("+79000003030")
        user.addProduct("Калифорния")
        val orderId = user.placeOrder()

        val ui = debugScreen()
        assertEquals(TestBackend.server.baseUrl.removeSuffix("/") + "/", ui.text("editTextEndpoint"))
        ui.click("radioStaging")
        assertEquals("https://staging.api.example.com/", ui.text("editTextEndpoint"))
        ui.click("radioDevelopment")
        assertEquals("https://dev.api.example.com/", ui.text("editTextEndpoint"))

        ui.click("buttonNotification")
        val notifications = shadowOf(ui.activity.getSystemService(NotificationManager::class.java))
        val titles = { notifications.allNotifications.map { it.extras.getCharSequence("android.title").toString() } }
        assertTrue("no order notification: ${titles()}", TestBackend.runUntil { "Заказ №$orderId" in titles() })

        // Apply restarts the app in a new process (exitProcess), which this host can't outlive:
        // the exit is stopped here, and the screen opened again shows the stored endpoint.
        ui.type("editTextEndpoint", "http://127.0.0.1:9/")
        assertTrue(ui.view("buttonApply").isEnabled)
        val exit = runCatching { withoutExit { ui.seen(ui.view("buttonApply")).performClick() } }.exceptionOrNull()
        assertTrue("the app did not end its process: $exit", exit is SecurityException)
        val restart = shadowOf(ui.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("http://127.0.0.1:9/", debugScreen().text("editTextEndpoint"))
    }

    private fun debugScreen() =
        Ui(Robolectric.buildActivity(DebugActivity::class.java, DebugActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get())

    /** Runs the step with System.exit refused. */
    private fun withoutExit(step: () -> Unit) {
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit($status)")
            override fun checkPermission(perm: Permission?) = Unit
            override fun checkPermission(perm: Permission?, context: Any?) = Unit
        })
        try {
            step()
        } finally {
            System.setSecurityManager(previous)
        }
    }

}
