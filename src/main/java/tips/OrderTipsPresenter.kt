/*
 * Watches the order stream while an activity is started and opens the tips suggestion overlay for
 * the first order that can still take tips and whose suggestion has not been shown. onStart stores
 * the activity and subscribes to both the order stream and the screen tracker, and onStop drops
 * the activity and clears those subscriptions, so the two calls come in pairs. Nothing opens while
 * a tips screen is up, order details defers the overlay by five seconds, and any other screen
 * shows it at once. Closing a tips screen asks the active orders store to stop polling.
 */
package tips

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.input.RxErrorHandler
import app.input.ScreenStack
import app.input.ScreenType
import app.input.applyAsyncFlowable
import app.repository.ActiveOrdersStore
import app.repository.OrdersTipsRepository
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.utils.FragmentNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class OrderTipsPresenter(
    private val ordersWithTipsRepository: OrdersTipsRepository,
    private val currentScreenTracker: ScreenStack,
    private val activeOrdersRepository: ActiveOrdersStore,
    private val router: FragmentNavigator
) {

    /**
     * Set only between onStart and onStop; the launches below go through its lifecycleScope, so
     * with no activity they do nothing.
     */
    private var activity: FragmentActivity? = null
    /**
     * Holds the pending deferred overlay so that a newer order list replaces it instead of adding
     * a second one.
     */
    private var delayedTipsJob: Job? = null
    private val activeOrdersDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private fun onOrders(orders: List<Order>) {
        Logger.log("onActiveOrders")
        when {
            currentScreenTracker.isOn(ScreenType.TIPS_SUGGESTION) ||
                    currentScreenTracker.isOn(ScreenType.TIPS) -> {
                Logger.log("tips or suggestion shown")
            }
            currentScreenTracker.isOn(ScreenType.ORDER_DETAILS) -> {
                // Delay showing tips while the order details screen is open
                Logger.log("order status shown")
                // Cancelling first means only the latest list is used after the wait; for example,
                // lists at 0 s and 3 s give one overlay at 8 s.
                delayedTipsJob?.cancel()
                delayedTipsJob = activity?.lifecycleScope?.launch {
                    delay(5000)
                    showTipsForOrders(orders)
                }
            }
            else -> showTipsForOrders(orders)
        }
    }

    private fun onTipsScreenClosed() {
        Logger.log("onTipsScreenClosed")
        activeOrdersRepository.requestStopPolling()
    }

    private fun showTipsForOrders(orders: List<Order>) {
        // Only the first qualifying order in list order is picked; any others wait for a later
        // emission.
        val orderWithTips = orders.firstOrNull {
            val tips = it.tips
            tips.canLeaveTips() && !tips.suggestShown
        }
        if (orderWithTips != null) {
            Logger.log("show tips for order ${orderWithTips.id}, tips=${orderWithTips.tips}")
            showTipsDialog(orderWithTips)
        } else {
            Logger.log("no order to show tips for")
        }
    }

    private fun showTipsDialog(order: Order) {
        // The navigation waits until the activity is resumed, and order details is popped first so
        // the overlay replaces it rather than sitting above it.
        activity?.lifecycleScope?.launchWhenResumed {
            if (currentScreenTracker.isOn(ScreenType.ORDER_DETAILS)) {
                router.popFragment()
            }
            router.showOverlayFragment(TipsSuggestionFragment.createForOrder(order))
        }
    }

    fun onStart(activity: FragmentActivity) {
        Logger.log("start")
        this.activity = activity

        ordersWithTipsRepository.ordersFlowable()
            .applyAsyncFlowable()
            .subscribe(::onOrders, RxErrorHandler.consumer())
            .apply { activeOrdersDisposables.add(this) }

        activeOrdersRepository.requestStopPolling()

        currentScreenTracker.whenAnyScreen(listOf(ScreenType.TIPS_SUGGESTION, ScreenType.TIPS))
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onTipsScreenClosed() }, RxErrorHandler.consumer())
            .apply { activeOrdersDisposables.add(this) }
    }

    fun onStop() {
        Logger.log("stop")
        activity = null
        // clear rather than dispose keeps the container usable, so a later onStart can add new
        // subscriptions.
        activeOrdersDisposables.clear()
    }

}
