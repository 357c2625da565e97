package com.telvavik.yakitoriya.ui.bonuses

import android.widget.TextView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J26: the bonus history of a signed-in user, from the profile tab by clicks: the welcome points. */
@RunWith(RobolectricTestRunner::class)
class BonusesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun bonusHistoryShowsWelcomePoints() {
        val ui = AppSession.home()
        AppSession.signInByClicks(ui, "9000005000")
        ui.clickText("История")
        assertTrue("no history:\n${ui.dump()}", ui.waitText("Приветственные баллы"))
        // What the points were for at the row's start, the points at its end.
        assertTrue(ui.dump(), (ui.near("+100", "endText") as TextView).text.startsWith("Приветственные баллы"))
    }
}
