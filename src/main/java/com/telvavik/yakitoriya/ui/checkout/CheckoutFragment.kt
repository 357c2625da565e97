package com.telvavik.yakitoriya.ui.checkout

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.payment.select.SelectPaymentBottomSheet

/**
 * Checkout screen.
 */
class CheckoutFragment : Fragment() {

    private val viewModel: CheckoutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener exists before the bottom sheet returns its
        // result, also after recreation. Each result replaces the payment in view model state.
        setFragmentResultListener(SelectPaymentBottomSheet.REQUEST_KEY) { _, result ->
            viewModel.updateState(payment = SelectPaymentBottomSheet.getPayment(result))
        }
    }
}
