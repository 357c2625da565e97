/*
 * The order id comes in through the arguments. The view model loads the order, its state drives
 * the flipper, and a success loads the payment URL into the WebView. After that, three routes can
 * end the screen: a result link caught by handleUrl, the same link arriving as a deep link, or the
 * back button. sendResult lets only the first of these navigate back. An empty check in sendResult
 * is all that stops a second result.
 */
package com.telvavik.yakitoriya.ui.checkout.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.analytics.AppsFlyerTracker
import app.base2.NavigationBlockable
import app.binding.WebViewBinding
import app.input.ScreenType
import cardpayment.CardPaymentResult
import com.telvavik.yakitoriya.data.remote.response.PaymentInfo
import com.telvavik.yakitoriya.ui.checkout.payment.OnlinePaymentViewModel
import com.telvavik.yakitoriya.utils.DeepLinkAction
import state.ResultState

/**
 * The online payment screen (the OnlinePaymentFragment of the DI graph): loads the payment URL of
 * an order, shows it in a WebView and reports success or failure through [CardPaymentResult].
 * The bank's page ends on a payment_success or payment_failure link, which arrives either as a
 * page load here or as an AppsFlyer deep link.
 */
class PaymentFragment : HiltPaymentFragment<WebViewBinding>(), NavigationBlockable {

    /**
     * This must be set before onViewCreated, which observes its deepLinkAction.
     */
    lateinit var appsFlyerTracker: AppsFlyerTracker

    private val viewModel: OnlinePaymentViewModel by viewModels()

    /**
     * This flag lets only one result go back, even when both the page load and the deep link
     * report the payment.
     */
    private var resultSent = false

    override fun getScreenType(): ScreenType = ScreenType.CHECKOUT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewBinding =
        WebViewBinding.inflate(inflater, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Both overloads lead to handleUrl; older Android versions call only the String form.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleUrl(request.url.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handleUrl(url)
        }

        val orderId = requireArguments().getInt(ARG_ORDER_ID)
        // Retry loads the order again with the same id, and a success then takes the URL path
        // below once more.
        binding.flipper.setRetryMethod { viewModel.loadOrder(orderId) }
        viewModel.result.observe(viewLifecycleOwner) { state ->
            binding.flipper.applyResultState(state)
            if (state is ResultState.Success<PaymentInfo>) {
                // Each success state loads the URL, so a retry or a state delivered again to a
                // rebuilt view opens the bank's page again.
                binding.webView.loadUrl(state.data.paymentUrl)
            }
        }
        // The deep-link LiveData lives outside this screen, so it can hold an action that was set
        // before this observer started.
        appsFlyerTracker.deepLinkAction.observe(viewLifecycleOwner) { action ->
            when (action) {
                is DeepLinkAction.PaymentSuccess -> {
                    // The action is cleared so that later observers of the shared LiveData do not
                    // report the same payment. postValue clears it asynchronously, and resultSent
                    // covers a repeat in the meantime.
                    appsFlyerTracker.deepLinkAction.postValue(null)
                    sendResult(true)
                }
                is DeepLinkAction.PaymentFailure -> {
                    appsFlyerTracker.deepLinkAction.postValue(null)
                    sendResult(false)
                }
                else -> {}
            }
        }
        // Every time the view is created, the order is loaded again, including when the view is
        // rebuilt.
        viewModel.loadOrder(orderId)
    }

    /**
     * Returns true for the result links, which are consumed here instead of being loaded.
     */
    private fun handleUrl(url: String): Boolean {
        return when {
            // contains finds the marker anywhere in the URL, in the path or the query, such as a
            // URL ending in /payment_success?order=5. Success is checked first, so a URL
            // containing both markers counts as success.
            url.contains(PAYMENT_SUCCESS) -> {
                sendResult(true)
                true
            }
            url.contains(PAYMENT_FAILURE) -> {
                sendResult(false)
                true
            }
            else -> false
        }
    }

    /** Leaving the bank's page is a payment not made. */
    override fun onBackPressed(): Boolean {
        // The back press is always consumed; if a result was already sent, sendResult returns
        // early and the press does nothing.
        sendResult(false)
        return true
    }

    private fun sendResult(success: Boolean) {
        if (resultSent) return
        resultSent = true
        // The result goes to whichever screen waits under CardPaymentResult.resultKey().
        router.navigateBackWithResult(CardPaymentResult.resultKey(), CardPaymentResult.result(success))
    }

    companion object {
        private const val ARG_ORDER_ID = "order_id"
        private const val PAYMENT_SUCCESS = "payment_success"
        private const val PAYMENT_FAILURE = "payment_failure"

        fun newInstance(orderId: Int): PaymentFragment = PaymentFragment().apply {
            arguments = bundleOf(ARG_ORDER_ID to orderId)
        }
    }
}
