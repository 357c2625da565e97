package com.telvavik.yakitoriya.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.payment.state.SplashFragment
import com.telvavik.yakitoriya.R
import onboarding.OnBoardingFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil

/** J1: a first start goes from the splash, through the start-up calls to the server, to the onboarding pager. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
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

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
