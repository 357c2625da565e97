/*
 * Exposes orders two ways: a paged Flowable backed by OrderPagingSource, and a mirror of the
 * active orders stream in ordersList. Whenever an order from the previous list is missing from a
 * new emission, emptyState is also signalled.
 */
package com.telvavik.yakitoriya.ui.orders

import androidx.lifecycle.MutableLiveData
import app.base2.DataResult
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.Order
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava3.flowable
import ui.orders.OrderPagingSource
import app.repository.ActiveOrdersStore
import app.repository.OrderRepository
import app.input.RxUtils

class OrdersViewModel(
    private val orderRepository: OrderRepository,
    private val activeOrdersRepository: ActiveOrdersStore
) : DisposingViewModel() {

    /**
     * Each call builds a new Pager. The first page and every later page hold 20 items, the key
     * starts as null, and the factory builds a fresh OrderPagingSource each time paging needs a
     * new source.
     */
    fun createOrdersPager() =
        Pager(
            PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            null,
            {
                OrderPagingSource(
                    orderRepository,
                    activeOrdersRepository
                )
            }
        ).flowable

    val ordersList = MutableLiveData<List<Order>>()
    val emptyState = MutableLiveData<DataResult<Empty>>()

    fun observeOrders() {
        (
            activeOrdersRepository.ordersFlowable()
                .subscribe({
                    // On the first emission ordersList has no value, so prev is empty and no
                    // signal follows. For example, prev ids [1,2] and new ids [2,3]: order 1 is
                    // gone, so emptyState fires. New ids [1,2,4] would not trigger it.
                    val prev = ordersList.value ?: emptyList()
                    ordersList.postValue(it)
                    // Signal when an order from the previous list is no longer present
                    if (prev.any { orderFromPrevList ->
                            it.none { it.id == orderFromPrevList.id }
                        }) {
                        // A new DataResult is posted on every such emission, even if the previous
                        // one was never consumed.
                        emptyState.postValue(DataResult(Empty))
                    }
                }, RxUtils.errorConsumer())
        ).addDisposable()
    }
}
