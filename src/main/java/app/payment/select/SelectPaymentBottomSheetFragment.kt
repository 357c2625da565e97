/*
 * Bottom sheet that lists the payments passed to newInstance and returns the tapped one as a
 * fragment result. newInstance stores the list and the selected type in the arguments, and
 * onViewCreated reads them lazily. It drops payments that are not enabled and hands the rest to a
 * PaymentAdapter. A tap goes through ResultListener, which posts a bundle under the TAG request
 * key and closes the sheet. The receiver reads the payment back with getResultPayment or
 * getPayment.
 */
package app.payment.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseBottomSheet
import app.binding.LinearRecyclerBinding
import com.telvavik.yakitoriya.data.remote.response.Payment
import com.telvavik.yakitoriya.utils.BundleUtils

class SelectPaymentBottomSheetFragment : Hilt_SelectPaymentBottomSheetFragment<LinearRecyclerBinding>() {

    companion object {

        val TAG = SelectPaymentBottomSheetFragment::class.java.name

        fun newInstance(payments: List<Payment>, selectedType: String?): SelectPaymentBottomSheetFragment {
            val args = Bundle().apply {
                putParcelableArrayList("payments", ArrayList(payments))
                putString("selected_payment", selectedType)
            }
            return SelectPaymentBottomSheetFragment().apply {
                arguments = args
            }
        }

        const val RESULT_PAYMENT = "RESULT_PAYMENT"

        fun getResultPayment(result: Bundle): Payment {
            // Throws when the bundle holds no payment under RESULT_PAYMENT, so only bundles posted
            // by ResultListener should be passed in.
            return BundleUtils.getParcelableCompat(result, RESULT_PAYMENT, Payment::class.java)
                ?: throw IllegalStateException()
        }

        // The names the checkout screen uses: the result key and the payment read from it.
        val REQUEST_KEY: String
            get() = TAG

        fun getPayment(result: Bundle): Payment = getResultPayment(result)
    }

    // private properties

    private val payments by lazy {
        // Read on first use, in onViewCreated. Throws if the fragment was built without
        // newInstance arguments or if the list is missing.
        arguments?.let { BundleUtils.getParcelableArrayListCompat(it, "payments", Payment::class.java) }
            ?: throw IllegalStateException()
    }

    private val selectedPayment by lazy {
        // A null selectedType passed to newInstance means no payment is selected yet.
        arguments?.getString("selected_payment")
    }

    // override inflation method

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LinearRecyclerBinding {
        return LinearRecyclerBinding.inflate(inflater, container, false)
    }

    // override superclass methods

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val listener = ResultListener()
        val adapter = PaymentAdapter(
            payments.filter { it.enabled },
            selectedPayment,
            listener
        )
        binding.recyclerView.adapter = adapter
    }

    // inner classes

    private inner class ResultListener : PaymentAdapter.PaymentSelectListener {

        override fun onPaymentSelected(payment: Payment) {
            setFragmentResult(TAG, bundleOf(RESULT_PAYMENT to payment))
            dismiss()
        }
    }
}
