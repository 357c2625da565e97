package com.telvavik.yakitoriya.ui.card.list

import com.telvavik.yakitoriya.SignedInOrders
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.data.model.Card
import com.telvavik.yakitoriya.ui.card.edit.CardEditViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J21: a card is added, edited and deleted; a card with a bad number, a past expiry or no CVV is not saved. */
@RunWith(RobolectricTestRunner::class)
class BankCardsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    private fun CardListViewModel.reloadUntil(done: (List<Card>) -> Boolean): Boolean = runUntil {
        cards.value?.peekContent()?.data?.items?.let(done) == true || run { loadCards(0); false }
    }

    @Test
    fun cardIsAddedEditedAndDeleted() {
        val user = SignedInOrders("+79000004061")
        val edit = user.viewModels[CardEditViewModel::class.java]
        val list = user.viewModels[CardListViewModel::class.java]
        edit.saveNewCard("4111 1111 1111 1111", "12/30", "123")
        assertTrue(list.reloadUntil { it.singleOrNull()?.number == "•••• 1111" })
        val id = list.cards.value!!.peekContent().data.items.single().id

        edit.updateCard(id, "•••• 1111", "11/31", "")
        assertTrue(list.reloadUntil { it.singleOrNull()?.validity == "11/31" })

        list.deleteCard(id)
        assertTrue(runUntil { list.deleteResult.value != null })
        assertTrue(list.reloadUntil { it.isEmpty() })
    }

    @Test
    fun invalidCardsAreNotSaved() {
        val user = SignedInOrders("+79000004062")
        val edit = user.viewModels[CardEditViewModel::class.java]
        val list = user.viewModels[CardListViewModel::class.java]
        edit.saveNewCard("4111 1111 1111 1112", "12/30", "123")
        edit.saveNewCard("4111 1111 1111 1111", "01/20", "123")
        edit.saveNewCard("4111 1111 1111 1111", "12/30", "")
        runUntil(3_000) { false }
        edit.saveNewCard("5555 5555 5555 4444", "12/30", "123")
        assertTrue(list.reloadUntil { it.isNotEmpty() })
        assertEquals(listOf("•••• 4444"), list.cards.value!!.peekContent().data.items.map { it.number })
    }
}
