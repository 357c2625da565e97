/*
 * LiveData of the user's active orders, backed by ActiveOrdersStore. While it has active observers
 * it subscribes to the store's order stream on the main thread and publishes a filtered list. It
 * stops the subscription when it goes inactive. Adds, removals and refreshes go straight to the
 * store, and the resulting changes come back through that stream.
 */
package com.telvavik.yakitoriya.data.livadata

import androidx.lifecycle.LiveData
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.OrderStatus
import io.reactivex.rxjava3.disposables.Disposable
import app.input.RxUtils
import app.repository.ActiveOrdersStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ActiveOrdersLiveData(private val activeOrdersRepository: ActiveOrdersStore) :
    LiveData<List<Order>>() {

    /**
     * Starts as an already-disposed Disposable, so onInactive can call dispose safely before any
     * subscription exists.
     */
    private var ordersDisposable: Disposable = Disposable.disposed()

    /**
     * Drops orders in payment states or completed. For example, orders with statuses PAYMENT,
     * COMPLETED and any other status leave one order. postValue allows calling this from any
     * thread.
     */
    fun updateOrders(activeOrders: List<Order>) =
        postValue(activeOrders.filter {
            listOf(
                OrderStatus.PAYMENT, OrderStatus.PAYMENT_PROCESSING,
                OrderStatus.PAYMENT_FAIL, OrderStatus.COMPLETED
            ).contains(it.status).not()
        })

    fun addOrder(order: Order) {
        activeOrdersRepository.addOrder(order)
    }

    fun fetchOrdersOnce() {
        activeOrdersRepository.refreshOrders()
    }

    /**
     * A new subscription is made each time the LiveData becomes active, and the stream is observed
     * on the main thread.
     */
    override fun onActive() {
        super.onActive()
        ordersDisposable = activeOrdersRepository.ordersFlowable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateOrders(it) }, RxUtils.defaultError())
    }

    override fun onInactive() {
        ordersDisposable.dispose()
        super.onInactive()
    }

    fun removeOrder(orderId: Int) {
        activeOrdersRepository.removeOrderById(orderId)
    }

}
