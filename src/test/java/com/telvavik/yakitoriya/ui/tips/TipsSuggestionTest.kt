package com.telvavik.yakitoriya.ui.tips

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telvavik.yakitoriya.SignedInOrders
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.main.MainViewModel
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState
import tips.TipsSuggestionFragment

/** J15: a delivered order brings up the tip overlay, which tells the server the offer was shown. */
@RunWith(RobolectricTestRunner::class)
class TipsSuggestionTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun deliveredOrderOffersTipsOnce() {
        val user = SignedInOrders("+79000004031")
        val id = user.placeOrder()
        runUntil(6_500) { false }
        user.viewModels[MainViewModel::class.java].fetchOrders()
        assertTrue("no tip overlay", runUntil { fragments(user.activity.supportFragmentManager).any { it is TipsSuggestionFragment } })

        val vm = user.viewModels[TipsSuggestionViewModel::class.java]
        val marked = runUntil {
            if (vm.tipsLive.value !is ResultState.Loading) vm.loadOrder(id)
            (vm.tipsLive.value as? ResultState.Success)?.data?.tips?.suggestShown == true
        }
        assertTrue("the offer was not marked as shown", marked)
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
