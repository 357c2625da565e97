/*
 * Passes card requests to the remote service, wrapping listed pages in DataResult and unwrapping
 * the single card from create and update responses.
 */
package app.repository

import app.base2.DataResult
import com.telvavik.yakitoriya.data.model.Card
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import io.reactivex.rxjava3.core.Single

class CardRepository(private val apiService: YakitoriyaApiService) {
    fun getCards(offset: Int = 0, limit: Int = 40) = apiService.getCards(offset, limit).map { DataResult(it) }
    /**
     * Fails with a NullPointerException when the response carries no card.
     */
    fun createCard(card: Card): Single<Card> = apiService.createCard(card).map { it.data?.card!! }
    /**
     * Sends card.id as the target id and throws the same way as createCard when no card comes
     * back.
     */
    fun updateCard(card: Card): Single<Card> = apiService.updateCard(card.id, card).map { it.data?.card!! }
    fun deleteCard(id: Int) = apiService.deleteCard(id)

    companion object
}
