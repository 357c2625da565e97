/*
 * Wraps the remote order endpoints in RxJava Singles, unwrapping response envelopes and adjusting
 * results before callers see them. createOrder first sends the push token to obtain a dgDeviceId.
 * It then builds the order request from the current cart, the shipping address held by
 * addressRepository and the given arguments, falling back to the saved settings. After the order
 * succeeds it backfills a missing address id, clears the stored promo code and refetches the cart
 * in the background. repeatOrder saves the returned cart timestamp before applying the cart, so
 * those two steps run in that order.
 */
package app.repository

import app.analytics.AppsFlyerTracker
import app.base2.DataResult as EventPayload
import app.input.RxUtils
import app.input.async
import app.input.unwrapListItems
import app.input.unwrapData
import app.preferences.AppPreferences
import com.telvavik.yakitoriya.data.model.AddressWithRestaurant
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.requestparam.MakeOrderParams
import com.telvavik.yakitoriya.data.remote.requestparam.OrderSettings
import com.telvavik.yakitoriya.data.remote.requestparam.OrdersParams
import com.telvavik.yakitoriya.data.remote.requestparam.RateOrderParams
import com.telvavik.yakitoriya.data.remote.response.CartData
import com.telvavik.yakitoriya.data.remote.response.OrderData
import com.telvavik.yakitoriya.data.remote.response.PatchPushData
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import com.telvavik.yakitoriya.data.remote.response.base.ObjectResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class OrderRepository(
    private val apiService: YakitoriyaApiService,
    private val preferencesStorage: AppPreferences,
    private val cartRepository: CartRepository,
    private val cartHolder: CartStore,
    private val resourcesRepository: DeviceIdProvider,
    private val userRepository: UserRepository,
    private val addressRepository: AddressRepository,
    private val appsFlyerAnalytics: AppsFlyerTracker,
) {

    companion object

    fun getActiveOrders(): Single<List<Order>> =
        with(OrdersParams.OrderFilter.ACTIVE) {
            // Reads only the first page (offset 0, limit 10). Each returned order is stamped with
            // the local response time in seconds.
            apiService.orders(filter, 0, 10).unwrapListItems().map { OrdersPageMapper.stampResponseTime(it) }
        }

    fun getCompletedOrders(offset: Int, limit: Int): Single<Pair<Int, List<Order>>> =
        with(OrdersParams.OrderFilter.COMPLETED) {
            // Keeps the list envelope so the total count can be returned alongside the items,
            // sorted newest first. Unlike the other list calls, it does not stamp responseTime.
            apiService.orders(filter, offset, limit).map { OrdersPageMapper.toOrdersPage(it) }
        }

    fun getTipsEnabledOrders(): Single<List<Order>> =
        with(OrdersParams.OrderFilter.TIPS_ENABLED) {
            // Same single-page pattern as the active orders call, but with up to 50 orders.
            apiService.orders(filter, 0, 50).unwrapListItems().map { OrdersPageMapper.stampResponseTime(it) }
        }

    fun cancelOrder(orderId: Int): Single<*> = apiService.cancelOrder(orderId)

    fun getOrder(orderId: Int): Single<Order> =
        apiService.getOrder(orderId).unwrapData().map { OrderExtractor.extractOrder(it) }

    fun getPaymentInfo(orderId: Int): Single<*> = apiService.getPaymentInfo(orderId).unwrapData()

    fun rateOrder(orderId: Int, rating: Int, comment: String, options: List<String>): Single<*> =
        apiService.rateOrder(orderId, RateOrderParams(rating, comment, options)).unwrapData()

    /**
     * The timestamp is saved before refreshCart applies the cart, then the applied cart is wrapped
     * for the caller.
     */
    fun repeatOrder(orderId: Int): Single<EventPayload<CartData>> =
        apiService.repeatOrder(orderId)
            .unwrapData()
            .saveCartTimestamp()
            .refreshCart()
            .map { EventPayloadMapper.toEventPayload(it) }

    fun createOrder(
        settings: OrderSettings?,
        name: String?,
        email: String?,
        phone: String?,
        points: Int?,
        numberOfPersons: Int?,
        comment: String?
    ): Single<OrderData> =
        userRepository.sendPushToken()
            .map { DgDeviceIdMapper.extractDgDeviceId(it) }
            .flatMap {
                // The cart is read when the push-token call succeeds, not when createOrder is
                // invoked, so later cart changes are picked up.
                val cart = cartHolder.getCartData().cart
                // This is null if any link in the total chain is null. Explicit arguments win over
                // settings, and numberOfPersons falls back to 1 when both are null.
                val cartSubtotal = cart.total?.total?.price
                apiService.createOrder(
                    MakeOrderParams(
                        orderTotal = cartSubtotal,
                        settings = OrderSettings(
                            name ?: settings?.userName,
                            email ?: settings?.userEmail,
                            phone ?: settings?.userPhone,
                            addressRepository.shippingAddress.deliveryType(),
                            addressRepository.shippingAddress.address?.address,
                            restaurantId = addressRepository.shippingAddress.restaurantId,
                            timeType = settings?.timeType,
                            time = settings?.time,
                            payment = settings?.payment,
                            points = points ?: settings?.points,
                            numberOfPersons = numberOfPersons ?: settings?.numberOfPersons ?: 1,
                            comment = comment ?: settings?.comment,
                            resetUnavailablePromo = settings?.resetUnavailablePromo
                        ),
                        timestamp = cartRepository.getCartDateTime(),
                        deviceId = resourcesRepository.hwid,
                        dgDeviceId = it,
                        meta = MakeOrderParams.Meta(appsFlyerAnalytics.getAppsFlyerUid())
                    )
                )
                    .unwrapData()
                    .flatMap { ensureOrderAddress().map { _ -> it } } // Fill in the shipping address id from the last saved address
            }
            .doOnSuccess {
                // Runs only after the order and the address backfill succeed. The cart refetch is
                // fire-and-forget: its result is discarded and errors go to RxUtils.errorConsumer.
                preferencesStorage.setPromoCode("")
                cartRepository.fetchCart().async()
                    .subscribe(NoOpCartConsumer::consume, RxUtils.errorConsumer())
            }

    /**
     * Any error from this lookup becomes Empty, so a failed backfill never fails order creation.
     */
    private fun ensureOrderAddress(): Single<Empty> {
        val shippingAddress = addressRepository.shippingAddress
        // The last saved address is queried only when a shipping address exists but has no id yet.
        return if (shippingAddress.address != null && shippingAddress.address.address.id == null) {
            apiService.getLastAddress().unwrapData().flatMap {
                // When the server address has no id, nothing is stored and Empty is emitted.
                it.id?.let { addId ->
                    addressRepository.setShippingAddress(shippingAddress.copy(address = AddressWithRestaurant(shippingAddress.address.address.copy(id = addId))))
                } ?: Single.just(Empty)
            }.map { EmptyMapper.passThroughEmpty(it) }.onErrorReturnItem(Empty)
        } else {
            // Either there is no address or it already has an id, so no request is made.
            Single.just(Empty)
        }
    }

    /**
     * The upstream subscription is moved to the AndroidSchedulers.mainThread() scheduler before the result is applied.
     */
    private fun Single<CartData>.refreshCart(): Single<CartData> =
        subscribeOn(AndroidSchedulers.mainThread()).map { cartRepository.applyCartResult(it) }
    /**
     * Persists the cart timestamp only when it is non-null and passes the same CartData on
     * unchanged.
     */
    private fun Single<CartData>.saveCartTimestamp(): Single<CartData> =
        map { cartData ->
            cartData.cart.timestamp?.let { cartRepository.saveTimestamp(it) }
            cartData
        }

    // Mapping helpers for the request chains

    private object OrdersPageMapper {
        /**
         * Mutates the orders in place and returns the same list. Every item gets the same
         * whole-second value; for example, 1234567 ms gives 1234.
         */
        fun stampResponseTime(orders: List<Order>): List<Order> {
            orders.forEach {
                it.responseTime = System.currentTimeMillis() / 1000L
            }
            return orders
        }

        fun toOrdersPage(result: ListResponse<Order>): Pair<Int, List<Order>> {
            // sortedByDescending returns a new list, leaving the response items untouched.
            return Pair(result.data.total, result.data.items.sortedByDescending { it.date })
        }
    }

    private object OrderExtractor {
        fun extractOrder(result: OrderData): Order {
            return requireNotNull(result.order)
        }
    }

    private object EmptyMapper {
        /**
         * Ignores its input and always yields Empty, only adapting the chain's type.
         */
        fun passThroughEmpty(result: Empty): Empty {
            return Empty
        }
    }

    private object EventPayloadMapper {
        /**
         * Wraps the applied cart in the payload type returned by repeatOrder.
         */
        fun toEventPayload(cartData: CartData): EventPayload<CartData> = EventPayload(cartData)
    }

    private object DgDeviceIdMapper {
        /**
         * Yields -1L when either the response data or its dgDeviceId is null, so the order request
         * always has a value.
         */
        fun extractDgDeviceId(result: ObjectResponse<PatchPushData>) = result.data?.dgDeviceId ?: -1L
    }

    private object NoOpCartConsumer {
        /**
         * Success handler for the background cart refetch, used only so the subscription has an
         * error consumer.
         */
        fun consume(cartData: CartData) {}
    }

}
