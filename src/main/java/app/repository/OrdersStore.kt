/*
 * Keeps the latest order list in a BehaviorSubject that subclasses fill through fetchOrders. That
 * method is reached by a one-off refresh, by latestOrders when nothing is cached, or by polling
 * that starts when ordersFlowable is subscribed. Fetch results pass through setOrders, while a
 * switch to anonymous pushes an empty list straight into the subject. Fetch errors become empty
 * lists on the refresh and polling paths.
 */
package app.repository

import app.input.RxUtils
import app.input.async
import logging.Logger
import com.telvavik.yakitoriya.data.model.Order
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

// Generic orders store with polling, refresh and anonymity-aware cache.
// Subclasses provide the fetchOrders() implementation.
abstract class OrdersStore(
    private val authRepository: AuthRepository,
    private val pollingEnabled: Boolean = true
) {
    /**
     * Values are seconds. Each polling start draws the first delay and the period independently,
     * for example 53 s first and then every 67 s.
     */
    private val pollingDelays = arrayListOf(53L, 59L, 61L, 67L)

    private var pollingSubscription = Disposable.disposed()
    private var refreshSubscription = Disposable.disposed()

    private val orders: BehaviorSubject<List<Order>> = BehaviorSubject.create()

    /**
     * Runs after the property initializers above it, so orders exists before the anonymity stream
     * can emit into it.
     */
    init {
        observeAnonymity()
    }

    fun getOrders(): List<Order> {
        return orders.value ?: emptyList()
    }

    fun refreshOrders() {
        // Skips anonymous users and any refresh whose subscription is not yet disposed, so
        // refreshes do not overlap.
        if (authRepository.isAnonymous() || !refreshSubscription.isDisposed) return
        refreshSubscription.dispose()

        refreshSubscription = fetchOrders()
            .onErrorReturn { emptyList() }
            .async()
            .subscribe(::setOrders, RxUtils.defaultError())
    }

    fun latestOrders(): Single<List<Order>> {
        // A cached list, even an empty one, is returned without fetching. The fetch path is not
        // made async and passes errors to the caller.
        return orders.value?.let { Single.just(it) }
            ?: fetchOrders().doOnSuccess { setOrders(it) }
    }

    private fun startPolling() {
        Logger.log("start polling")

        // Keeps a single polling chain alive across repeated subscriptions.
        if (!pollingSubscription.isDisposed) {
            return
        }

        pollingSubscription = Flowable.interval(
            pollingDelays.random(),
            pollingDelays.random(),
            TimeUnit.SECONDS
        )
            .filter { !authRepository.isAnonymous() }
            .flatMap { fetchOrders().toFlowable().onErrorReturn { emptyList() } }
            .async()
            .subscribe({
                setOrders(it)
                stopPolling()
            }, RxUtils.defaultError())
    }

    /**
     * stopPolling for the tips presenter, which stops polling when it starts and whenever a tips
     * screen closes.
     */
    fun requestStopPolling() = stopPolling()

    private fun stopPolling() {
        // Disposes both subscriptions only while the subject holds no list yet.
        if (!orders.hasValue()) {
            Logger.log("stop polling")
            pollingSubscription.dispose()
            refreshSubscription.dispose()
        }
    }

    private fun observeAnonymity() {
        authRepository.isAnonymousObservable()
            .subscribe({ isAnonymous ->
                if (isAnonymous) {
                    // Only a switch to anonymous has an effect; a false value leaves the cached
                    // orders as they are.
                    orders.onNext(emptyList())
                }
            }, RxUtils.defaultError())
    }

    fun ordersFlowable(): Flowable<List<Order>> {
        // LATEST keeps just the newest list for slow consumers, and the subject replays its
        // current list to each new subscriber.
        return orders
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnSubscribe { if (pollingEnabled) startPolling() }
    }

    protected open fun setOrders(activeOrders: List<Order>) {
        orders.onNext(activeOrders)
    }

    /**
     * Called each time a fetch is needed. Results are cached only through setOrders, not here.
     */
    protected abstract fun fetchOrders(): Single<List<Order>>
}
