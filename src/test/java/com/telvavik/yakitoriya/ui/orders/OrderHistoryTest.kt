package com.telvavik.yakitoriya.ui.orders

import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.telvavik.yakitoriya.SignedInOrders
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.orderdetails.OrderDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState
import ui.orders.OrderItem

/** J13: the order history pages in past orders; repeating one refills the cart; only a fresh order can be deleted. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun historyShowsPastOrderAndRepeatRefillsCart() {
        val user = SignedInOrders("+79000004011")
        val past = user.placeOrder(delivery = false)
        runUntil(6_500) { false }
        val differ = AsyncPagingDataDiffer(Same, NoUpdates, Dispatchers.Main, Dispatchers.Main)
        val scope = MainScope()
        scope.launch { differ.submitData(user.viewModels[OrdersViewModel::class.java].createOrdersPager().blockingFirst()) }
        assertTrue(runUntil { differ.snapshot().items.any { it.order.id == past } })
        val item = differ.snapshot().items.first { it.order.id == past }
        scope.cancel()
        assertTrue(item.isCompleted)

        val details = user.viewModels[OrderDetailsViewModel::class.java]
        details.repeatOrderResult.observeForever { }
        details.clearCartAndRepeatOrder(item.order)
        assertTrue(runUntil { details.repeatOrderResult.value?.peekContent() is ResultState.Success })
        val cart = (details.repeatOrderResult.value!!.peekContent() as ResultState.Success).data.cart
        assertEquals(listOf(101 to 2), cart.items.map { it.productId to it.quantity })
    }

    @Test
    fun onlyAFreshOrderCanBeDeleted() {
        val user = SignedInOrders("+79000004012")
        val details = user.viewModels[OrderDetailsViewModel::class.java]
        details.cancelOrderResult.observeForever { }
        details.cancelOrder(user.placeOrder(delivery = false))
        assertTrue(runUntil { details.cancelOrderResult.value?.peekContent() is ResultState.Success })

        val cooking = user.placeOrder(delivery = false)
        runUntil(2_500) { false }
        details.cancelOrder(cooking)
        assertTrue(runUntil { details.cancelOrderResult.value?.peekContent() is ResultState.Error })
    }

    private object Same : DiffUtil.ItemCallback<OrderItem>() {
        override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem) = oldItem.order.id == newItem.order.id
        override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem) = oldItem == newItem
    }

    private object NoUpdates : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }
}
