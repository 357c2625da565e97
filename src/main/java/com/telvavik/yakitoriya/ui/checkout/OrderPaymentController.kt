/*
 * Sends a placed order to its payment step. An order whose payment type is card opens the card
 * payment screen, and successOrder is called when that screen's result arrives. Every other order
 * calls successOrder at once.
 */
package com.telvavik.yakitoriya.ui.checkout

import androidx.lifecycle.LifecycleOwner
import cardpayment.CardPaymentResult
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.utils.NavigationController

class OrderPaymentController(
    private val lifecycleOwner: LifecycleOwner,
    private val router: NavigationController,
    private val delegate: CheckoutCallback,
) {

    private fun openCardPayment(order: Order) {
        CardPaymentResult.let {
            // The listener is attached before the screen opens, so its result cannot arrive
            // unheard.
            router.listenFragmentResult(it.resultKey(), lifecycleOwner) { _, bundle ->
                val resultCode = if (CardPaymentResult.isSuccess(bundle)) 353 else 354
                delegate.successOrder(resultCode, order)
            }
            router.openFragment(it.newScreen(order.id))
        }
    }

    fun placeOrder(order: Order) {
        // A null payment, or any type other than card, takes the immediate path.
        when (order.payment?.type) {
            "card" -> openCardPayment(order)
            else -> delegate.successOrder(353, order)
        }
    }

    interface CheckoutCallback {
        fun successOrder(resultCode: Int? = null, order: Order? = null, error: Throwable? = null)
    }
}
