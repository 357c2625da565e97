/*
 * Drives one session through the app against the test backend. Analytics events are read from
 * Robolectric's captured log, filtered by tag. After each link intent is delivered, the test
 * counts the product sheets held by the activity's fragment manager.
 */
package app.analytics

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.telvavik.yakitoriya.OrderSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.product.ProductSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * J32: events are reported at the start and on the user's actions; a OneLink product link opens
 * that product's card once, and a link with a non-numeric dish id opens none.
 */
@RunWith(RobolectricTestRunner::class)
class AppsFlyerTrackerTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun eventsAndProductLink() {
        val user = OrderSession("+79000019007")
        assertTrue(events("AppsFlyer").any { it.startsWith("af_first_launch") })
        assertTrue(events("AppMetrica").any { it.startsWith("launch_open") })
        user.addProduct("Калифорния")
        assertTrue(events("AppMetrica").any { it.startsWith("add_from_catalog") && "Калифорния" in it })

        // open idles the UI after the intent, so a count of zero right after it means no card was
        // opened, not that one is still on its way.
        user.open(link("12a"))
        assertEquals(0, productCards(user))
        user.open(link("103"))
        // runUntil waits for the card to appear. The extra second of idling then checks that the
        // same link does not add a second card.
        assertTrue(runUntil { productCards(user) > 0 })
        user.ui.idle(1_000)
        assertEquals(1, productCards(user))
    }

    /**
     * Only the messages are kept. The add event's message also carries the product title, as the
     * check on it shows.
     */
    private fun events(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun productCards(user: OrderSession) =
        (user.ui.activity as FragmentActivity).supportFragmentManager.fragments.count { it is ProductSheetFragment }

    private fun link(dish: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.onelink.me/abc?deep_link_value=product&deep_link_sub1=$dish"))
}
