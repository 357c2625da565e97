/*
 * Places a pickup order, then changes its status on the test server and jumps the RxClock forward
 * so the app's next poll sees the change. The test checks the home pager's status text and then
 * the pager's removal.
 */
package app.repository

import com.telvavik.yakitoriya.OrderSession
import com.telvavik.yakitoriya.RxClock
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J28: the home pager of active orders follows the polls (the clock moved on a minute): the status advances, and a received order leaves it. */
@RunWith(RobolectricTestRunner::class)
class ActiveOrdersStoreTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    /**
     * Installed before the session starts, as RxClock requires, so the app's poll timers run on
     * the test scheduler.
     */
    @Before fun clock() = RxClock.install()

    @After fun stopClock() = RxClock.uninstall()

    @Test
    fun homePagerFollowsThePolls() {
        val user = OrderSession("+79000019002")
        user.addProduct("Калифорния")
        val id = user.placeOrder()
        val ui = user.ui
        assertTrue(ui.hasText("Заказ № $id"))
        assertEquals("Заказ принят", ui.text("countText"))

        TestBackend.server.moveOrder(id)
        // advance runs every timer due within the jump at once. runUntil then gives the request
        // and UI update real time to finish.
        RxClock.advance(68)
        assertTrue(runUntil(5_000) { ui.text("countText") != "Заказ принят" })

        TestBackend.server.moveOrder(id, 2) // received
        RxClock.advance(68)
        assertTrue("a received order stays on home", runUntil(5_000) { !ui.hasText("Заказ № $id") })
        // With its only order gone, the pager layout is removed, not just left empty.
        assertNull(ui.find("pagerLayout"))
    }
}
