package com.telvavik.yakitoriya.ui.checkout.payment

import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.data.remote.response.OrderData
import com.telvavik.yakitoriya.data.remote.response.Payment
import com.telvavik.yakitoriya.data.remote.response.PaymentInfo
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.choosePickup
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.launch
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.placeOrder
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.setQuantity
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.signIn
import com.telvavik.yakitoriya.ui.checkout.CheckoutFlow.vm
import com.telvavik.yakitoriya.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ResultState

/** J11: an order paid by card online gets the bank's payment page; a cash order needs none. */
@RunWith(RobolectricTestRunner::class)
class OnlinePaymentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    private fun MainActivity.orderAndLoadPayment(phone: String, payment: String): ResultState<PaymentInfo>? {
        signIn(phone)
        choosePickup()
        setQuantity(102, 2)
        val order = (placeOrder(phone, payment).messageLiveData.value as OrderData).order!!
        val vm = vm<OnlinePaymentViewModel>()
        vm.loadOrder(order.id)
        runUntil { vm.result.value.let { it is ResultState.Success || it is ResultState.Error } }
        return vm.result.value
    }

    @Test
    fun cardOrderGetsPaymentPage() {
        val result = launch().orderAndLoadPayment("+79000002011", Payment.ONLINE)
        assertTrue("$result", (result as ResultState.Success).data.paymentUrl.contains("/pay/"))
    }

    @Test
    fun cashOrderHasNoPaymentPage() {
        assertTrue(launch().orderAndLoadPayment("+79000002012", Payment.CASH) is ResultState.Error)
    }
}
