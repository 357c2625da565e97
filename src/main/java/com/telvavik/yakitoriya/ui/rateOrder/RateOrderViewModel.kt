/*
 * Sends an order rating, with its score, comment and chosen options, through OrderRepository. It
 * then passes the reply, as OrderData, together with the result and error LiveData to
 * runInteractor.
 */
package com.telvavik.yakitoriya.ui.rateOrder

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.remote.response.OrderData
import interactor.ViewStateObservableLoadAction as CartLoadState
import app.repository.OrderRepository
import state.ViewState

class RateOrderViewModel(
    private val orderRepository: OrderRepository
) : DisposingViewModel() {

    val result = MutableLiveData<OrderData>()
    val error = MutableLiveData<ViewState>()

    fun submitRating(orderId: Int, rate: Int, comment: String, options: List<String>) {
        // RxJava's cast makes the stream emit OrderData, and an item of any other type fails the
        // stream.
        val interactor = orderRepository.rateOrder(orderId, rate, comment, options).cast(OrderData::class.java)
        runInteractor(CartLoadState(interactor, result, error))
    }
}
