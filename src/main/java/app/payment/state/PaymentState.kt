/*
 * Sealed set of states for a payment screen. Only Ready, Selected and Failure carry data, and
 * Selected's paymentId defaults to null.
 */
package app.payment.state

import com.telvavik.yakitoriya.data.remote.response.UtilityEnv

sealed class PaymentState {

    object Loading : PaymentState()

    class Ready(val version: UtilityEnv.Version, val forced: Boolean) : PaymentState()

    object Idle : PaymentState()

    class Selected(val paymentId: String? = null): PaymentState()

    object Empty : PaymentState()

    class Failure(val errorText: String) : PaymentState()
}
