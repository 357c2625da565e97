package com.telvavik.yakitoriya.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.payment.state.SplashFragment
import com.telvavik.yakitoriya.R
import onboarding.OnBoardingFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/** J1: a first start goes from the splash, through the start-up calls to the server, to the onboarding pager. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        private lateinit var server: StubServer

        // The app reads its endpoint setting when it starts, before a test method runs.
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start(0, 20)
            System.setProperty("yakitoriya.endpoint", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun firstStartShowsSplashThenOnboarding() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(fragments(activity.supportFragmentManager).any { it is SplashFragment })
        val shown = runUntil(15_000) { fragments(activity.supportFragmentManager).any { it is OnBoardingFragment && it.isResumed } }
        assertTrue("onboarding not shown", shown)
        runUntil(1_000) { false }
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.onboardingDescription1)))
    }

    private fun runUntil(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
