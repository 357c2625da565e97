/*
 * Drives an order details screen by turning repository requests and the active orders stream into
 * LiveData. One-off requests are each wrapped in a LiveDataBinder that targets a LiveData and are
 * handed to runSingleInteractor. Repeat and cancel results go into private source LiveData, and
 * their public counterparts rewrap every emission in a DataResult. The two repeat paths share
 * repeatOrderSource, so an observer of repeatOrderResult cannot tell which path produced a result.
 */
package com.telvavik.yakitoriya.ui.orderdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base2.DataResult
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.model.Alert
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.remote.response.CartData
import com.telvavik.yakitoriya.data.remote.response.base.EmptyResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import interactor.LiveDataBinder
import app.repository.ActiveOrdersStore
import app.repository.AlertRepository
import app.repository.CartRepository
import app.repository.OrderRepository
import app.input.RxUtils
import state.ResultState

class OrderDetailsViewModel(
    private val cartRepository: CartRepository,
    private val orderRepository: OrderRepository,
    private val activeOrdersRepository: ActiveOrdersStore,
    private val alertsRepository: AlertRepository
) : DisposingViewModel() {

    private val repeatOrderSource = MutableLiveData<ResultState<CartData>>()
    /**
     * map runs mapToRepeatOrder on each source value, so every ResultState posted to
     * repeatOrderSource reaches observers inside a new DataResult.
     */
    val repeatOrderResult: LiveData<DataResult<ResultState<CartData>>> = repeatOrderSource.map(mapToRepeatOrder)

    private val cancelOrderSource = MutableLiveData<ResultState<Empty>>()
    val cancelOrderResult: LiveData<DataResult<ResultState<Empty>>> = cancelOrderSource.map(mapToCancelOrder)

    val selectedOrder = MutableLiveData<Order>()

    val orderUpdates = MutableLiveData<ResultState<Order>>()
    val restaurantAlerts = MutableLiveData<ResultState<List<Alert>>>()

    /**
     * Results go to orderUpdates only. selectedOrder is fed separately, by observeOrderChanged.
     */
    fun refreshOrder(id: Int) {
        runSingleInteractor(LiveDataBinder(orderRepository.getOrder(id), orderUpdates))
    }

    /**
     * Every emitted list is searched for the given id. If that order is absent, selectedOrder
     * keeps its last value. Each call adds another subscription, so calling twice posts each match
     * twice.
     */
    fun observeOrderChanged(id: Int) {
        (
            activeOrdersRepository.ordersFlowable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ orders ->
                    orders.find { it.id == id }?.let {
                        // postValue is used because the update arrives from the ordersFlowable
                        // stream, not necessarily on the main thread.
                        selectedOrder.postValue(it)
                    }
                }, RxUtils.errorConsumer())
        ).addDisposable()
    }

    fun repeatOrder(order: Order) {
        // Through mapToCartData, a result with no content becomes an empty CartData(), so
        // repeatOrderSource never receives null cart data.
        val request = orderRepository.repeatOrder(order.id)
            .map(mapToCartData)
        runSingleInteractor(LiveDataBinder(request, repeatOrderSource))
    }

    fun clearCartAndRepeatOrder(order: Order) {
        // The repeat request starts only after the cart clear emits, and observeOn moves it to the
        // io scheduler. If the clear fails, flatMap is skipped and the error goes to
        // repeatOrderSource.
        val repeatRequest = cartRepository.clearCartRequest()
            .observeOn(Schedulers.io())
            .flatMap {
                orderRepository.repeatOrder(order.id)
            }
            .map(mapToCartDataOrEmpty)
        runSingleInteractor(LiveDataBinder(repeatRequest, repeatOrderSource))
    }

    fun cancelOrder(orderId: Int) {
        // mapToEmpty drops the response body, so a successful cancel reaches cancelOrderSource as
        // the Empty object.
        val request = orderRepository.cancelOrder(orderId)
            .map(mapToEmpty)
        runSingleInteractor(LiveDataBinder(request, cancelOrderSource))
    }

    fun loadRestaurantAlerts(restaurantId: Int) {
        runSingleInteractor(LiveDataBinder(alertsRepository.getActiveOrderAlerts(restaurantId), restaurantAlerts))
    }

    private companion object {

        val mapToRepeatOrder: (ResultState<CartData>) -> DataResult<ResultState<CartData>> = { DataResult(it) }

        val mapToCancelOrder: (ResultState<Empty>) -> DataResult<ResultState<Empty>> = { DataResult(it) }

        /**
         * getContent() returning null falls back to a default CartData() rather than failing the
         * stream.
         */
        val mapToCartData: (DataResult<CartData>) -> CartData = { it.getContent() ?: CartData() }

        val mapToCartDataOrEmpty: (DataResult<CartData>) -> CartData = {
            it.getContent() ?: CartData()
        }

        /**
         * Accepts any value, including null, and always yields the Empty object.
         */
        val mapToEmpty: (Any?) -> Empty = { Empty }
    }
}
