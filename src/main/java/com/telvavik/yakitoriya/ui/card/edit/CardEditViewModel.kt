/*
 * Sends a new or edited card to the card repository through runInteractor, which reports to two
 * LiveData fields: resultData for the returned Card and errorData for ViewState values.
 */
package com.telvavik.yakitoriya.ui.card.edit

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import app.repository.CardRepository
import com.telvavik.yakitoriya.data.model.Card
import interactor.ViewStateObservableLoadAction as CartLoadState
import state.ViewState

class CardEditViewModel(private val cardRepository: CardRepository) : DisposingViewModel() {

    val resultData = MutableLiveData<Card>()
    val errorData = MutableLiveData<ViewState>()

    fun saveNewCard(cardNumber: String, validity: String, cvv: String) {
        runInteractor(
                CartLoadState(
                        cardRepository.createCard(
                                Card(0, cardNumber, validity, cvv, null)
                        ),
                        resultData, errorData)
        )
    }

    fun updateCard(cardId: Int, cardNumber: String, validity: String, cvv: String) {
        runInteractor(
                CartLoadState(
                        cardRepository.updateCard(
                                Card(cardId, cardNumber, validity, cvv, null)
                        ),
                        resultData, errorData)
        )
    }
}
