package com.telvavik.yakitoriya.ui.rateOrder

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import interactor.ViewStateObservableLoadAction as CartLoadState
import app.repository.OrderRepository

class RateOrderViewModel(
    private val orderRepository: OrderRepository
) : DisposingViewModel() {

    val result = MutableLiveData<Any>()
    val error = MutableLiveData<Any>()

    /**
     * The repository call result feeds result on success and error on failure.
     */
    fun submitRating(orderId: Int, rate: Int, comment: String, options: List<Int>) {
        val interactor = orderRepository.rateOrder(orderId, rate, comment, options)
        runInteractor(CartLoadState(interactor, result, error))
    }
}
