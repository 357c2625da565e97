package com.telvavik.yakitoriya.ui.promo.detail

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.stories.StoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState

/** J16: a promotion opens with its dishes, a story opens; a promo code shows its promo without dishes, an unknown code fails. */
@RunWith(RobolectricTestRunner::class)
class PromoTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun promoWithDishesAndStoryOpen() {
        val activity = AppSession.launch()
        val promo = activity.viewModel<PromoViewModel>()
        promo.loadPromoById(4)
        assertTrue("no promo", runUntil { promo.promoResult.value is ResultState.Success })
        val loaded = (promo.promoResult.value as ResultState.Success).data
        assertEquals(4, loaded.promo.id)
        assertEquals(listOf(101, 102, 103), loaded.products.map { it.id })

        val story = activity.viewModel<StoryViewModel>()
        story.loadStory(1)
        assertTrue("no story", runUntil { story.storyResult.value is ResultState.Success })
        assertEquals(101, (story.storyResult.value as ResultState.Success).data.story.actionDataId)
    }

    @Test
    fun promoCodeShowsPromoWithoutDishesAndUnknownCodeFails() {
        val activity = AppSession.launch()
        val promo = activity.viewModel<PromoViewModel>()
        promo.loadPromoByCode("FIRST10")
        assertTrue("no promo", runUntil { promo.promoResult.value is ResultState.Success })
        val loaded = (promo.promoResult.value as ResultState.Success).data
        assertEquals(1, loaded.promo.id)
        assertTrue(loaded.products.isEmpty())

        val unknown = activity.viewModel<PromoViewModel>("unknown")
        unknown.loadPromoByCode("NOSUCHCODE")
        assertTrue(runUntil { unknown.promoResult.value is ResultState.Error })
    }
}
