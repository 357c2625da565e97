/*
 * Shows a tips suggestion for one order, passed in whole or loaded by id, and lets the user open
 * its details to leave tips or decline. onViewCreated picks the source from the arguments, starts
 * the view model and observes tipsLive. Each Success binds the order, which closes the screen if
 * tips can no longer be left or the suggestion was already shown. Once bound, a check every second
 * closes the screen when the tips expire. Back, the decline button and a 404 error all pop the
 * fragment.
 */
package tips

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics2
import app.base2.BaseScreenFragment
import app.base.StringRes
import app.binding.FlipperButtonsBinding
import app.input.ScreenType
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.ui.tips.TipsSuggestionViewModel
import com.telvavik.yakitoriya.utils.NotificationHelper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import com.telvavik.yakitoriya.data.model.ApiException
import ui.orderdetails.OrderDetailsFragment
import state.ResultState as TipsSuggestionState

class TipsSuggestionFragment : Hilt_TipsSuggestionFragment<FlipperButtonsBinding>() {

    @Inject
    lateinit var notificationsHelper: NotificationHelper

    @Inject
    lateinit var analytics: Analytics2

    private val viewModel by viewModels<TipsSuggestionViewModel>()

    private lateinit var order: Order

    override fun getScreenType() = ScreenType.TIPS_SUGGESTION

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FlipperButtonsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus is requested so that the view receives hardware key events, including back.
        setupBackKeyListener(view)

        notificationsHelper.cancelNotification()

        // A whole order takes priority; the id is read only when no order was passed, and missing
        // arguments then throw.
        val order = arguments?.getParcelable<Order>(PARAM_ORDER)
        if (order != null) {
            viewModel.postTips(order)
        } else {
            val orderId = (arguments ?: throw IllegalStateException()).getInt(PARAM_ORDER_ID)
            viewModel.loadOrder(orderId)
            // Retry reloads by the same id; a passed order gets no retry action here.
            binding.flipper.setRetryMethod {
                viewModel.loadOrder(orderId)
            }
        }

        observeState()
    }

    private fun observeState() {
        viewModel.tipsLive.observe(viewLifecycleOwner, {
            when (it) {
                is TipsSuggestionState.Loading -> binding.flipper.showLoading()
                is TipsSuggestionState.Error -> showError(it.throwable)
                is TipsSuggestionState.Success -> {
                    binding.flipper.showLoading()
                    // order is lateinit and first set here, so the click handlers and the expiry
                    // check depend on a Success having arrived.
                    order = it.data
                    bindOrder()
                    // The bound order is shown.
                    binding.flipper.showContent()
                }
            }
        })
    }

    private fun showError(throwable: Throwable?) {
        // A 404 closes the screen; any other error, including a null throwable, goes to the
        // flipper's error state.
        if (throwable is ApiException && throwable.statusCode() == 404) {
            router.popFragment()
        } else {
            binding.flipper.setStateError2(throwable)
        }
    }

    private fun setupBackKeyListener(view: View) {
        view.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(::onBackKey)
        }
    }

    private fun onBackKey(
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            analytics.trackNoThanks()
            router.popFragment()
        }
        // Returning true consumes every key, not only back.
        return true
    }

    private fun bindOrder() {
        val tips = order.tips
        // This is the same test the presenter uses to pick an order, applied again because an
        // order loaded by id may not pass it.
        if (!tips.canLeaveTips() || tips.suggestShown) {
            router.popFragment()
            return
        }
        viewModel.loadOrdersWithTips(order.id)

        binding.label.text = getString(StringRes.tips_suggestion_message, order.formatSku)
        // The secondary button leads to order details and the primary one declines.
        binding.secondaryButton.setOnClickListener(::onLeaveTipsClicked)
        binding.primaryButton.setOnClickListener(::onNoThanksClicked)

        checkTipsExpiry()
    }

    /**
     * Each check launches a fresh coroutine one second later, so the chain ends only on expiry or
     * when lifecycleScope is cancelled with the fragment.
     */
    private fun checkTipsExpiry() {
        lifecycleScope.launch {
            delay(1000)
            if (order.tips.expired()) {
                Logger.log("tips suggestion expired")
                // The pop waits until the fragment is resumed, so an expiry seen while paused
                // closes the screen on return.
                lifecycleScope.launchWhenResumed { router.popFragment() }
            } else {
                checkTipsExpiry()
            }
        }
    }

    private fun onNoThanksClicked(ignoredView: View) {
        analytics.trackNoThanks()
        router.popFragment()
    }

    private fun onLeaveTipsClicked(ignoredView: View) {
        analytics.trackLeaveTips()
        // Order details opens as another overlay above this one.
        router.showOverlayFragment(OrderDetailsFragment.createForOrder(order))
    }

    companion object {

        private const val PARAM_ORDER_ID = "PARAM_ORDER_ID"
        private const val PARAM_ORDER = "PARAM_ORDER"

        /**
         * Fragments built here load the order by id in onViewCreated and get a retry action.
         */
        fun createForOrderId(orderId: Int): TipsSuggestionFragment {
            val tipsSuggestionFragment =
                TipsSuggestionFragment()

            val bundle = bundleOf(
                PARAM_ORDER_ID to orderId
            )
            tipsSuggestionFragment.arguments = bundle
            return tipsSuggestionFragment
        }

        /**
         * Fragments built here skip loading and post the given order straight to the view model.
         */
        fun createForOrder(order: Order): TipsSuggestionFragment {
            val tipsSuggestionFragment =
                TipsSuggestionFragment()

            val bundle = bundleOf(
                PARAM_ORDER to order
            )
            tipsSuggestionFragment.arguments = bundle
            return tipsSuggestionFragment
        }

    }

}
