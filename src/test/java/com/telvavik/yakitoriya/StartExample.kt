package com.telvavik.yakitoriya

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telvavik.yakitoriya.ui.main.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/**
 * The start example (README): does the host's part and no more. It starts the backend stand-in on
 * 127.0.0.1, points the app's endpoint setting at it, launches MainActivity as Android would, lets
 * the main looper run while the app talks to the server, and prints what the screen shows.
 * Run: mvn -B -ntp test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    companion object {
        private lateinit var server: StubServer

        // Before the app starts, since it reads the endpoint setting at its start.
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start(0, 20)
            System.setProperty("yakitoriya.endpoint", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(Integer.getInteger("start.seconds", 8) * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        println("=== The screen shows:")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
