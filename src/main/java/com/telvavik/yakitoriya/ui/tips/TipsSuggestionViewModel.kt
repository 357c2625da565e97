/*
 * Fills tipsLive with an order, either via a LiveDataBinder over OrderRepository or directly
 * through postTips, and separately refreshes tips info in OrdersTipsRepository.
 */
package com.telvavik.yakitoriya.ui.tips

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import app.repository.OrderRepository
import app.repository.OrdersTipsRepository
import app.input.RxUtils
import app.input.applyAsyncCompletable
import com.telvavik.yakitoriya.data.model.Order
import interactor.LiveDataBinder
import state.ResultState as OrdersResponse

class TipsSuggestionViewModel(
    private val ordersWithTipsRepository: OrdersTipsRepository,
    private val orderRepository: OrderRepository
) : DisposingViewModel() {

    /**
     * Shared output of loadOrder and postTips.
     */
    val tipsLive = MutableLiveData<OrdersResponse<Order>>()

    fun loadOrder(orderId: Int) {
        runSingleInteractor(LiveDataBinder(orderRepository.getOrder(orderId), tipsLive))
    }

    fun loadOrdersWithTips(orderId: Int) {
        val completable = ordersWithTipsRepository.updateTipsInfo(orderId)
            .applyAsyncCompletable()
        // Neither outcome reaches tipsLive.
        addDisposable(completable.subscribe(RxUtils.defaultComplete(), RxUtils.defaultError()))
    }

    fun postTips(order: Order) {
        // postValue works from any thread, and only the latest pending value reaches observers.
        tipsLive.postValue(OrdersResponse.Companion.of(order))
    }
}
