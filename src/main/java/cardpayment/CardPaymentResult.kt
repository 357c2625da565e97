package cardpayment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.telvavik.yakitoriya.ui.checkout.payment.PaymentFragment

/**
 * The result of the online card payment screen: the key it is sent under, the screen that sends
 * it, and whether the bundle reports a paid order.
 */
object CardPaymentResult {

    private const val RESULT_KEY = "card_payment_result"
    private const val KEY_SUCCESS = "is_success"

    fun resultKey(): String = RESULT_KEY

    fun newScreen(orderId: Int): Fragment = PaymentFragment.newInstance(orderId)

    fun result(success: Boolean): Bundle = bundleOf(KEY_SUCCESS to success)

    fun isSuccess(bundle: Bundle): Boolean = bundle.getBoolean(KEY_SUCCESS)
}
