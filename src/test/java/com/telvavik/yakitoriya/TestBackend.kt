package com.telvavik.yakitoriya

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/**
 * One backend stand-in for the whole test run, on 127.0.0.1 and a free port. start() also points
 * the app's endpoint setting at it; call it from @BeforeClass, since the app reads the setting
 * when it starts, before a test method runs. Each order status lasts a day here, far longer than
 * the run: an order moves on only when a test moves it (server.moveOrder), whatever the machine's speed.
 */
object TestBackend {

    val server: StubServer by lazy {
        StubServer.start(0, 24 * 3600).also { System.setProperty("yakitoriya.endpoint", it.baseUrl) }
    }

    fun start(): StubServer = server

    /** Runs the main looper until done() holds (network calls answer on other threads) or the time is up. */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
