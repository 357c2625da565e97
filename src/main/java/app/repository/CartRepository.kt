package app.repository

import app.analytics.Analytics2
import app.input.RxUtils
import app.input.ScreenStack
import app.input.async
import app.input.unwrapData
import app.preferences.AppPreferences
import app.promo.PromoParamsHolder
import com.pushwoosh.inapp.InAppManager
import com.telvavik.yakitoriya.data.model.DateTime
import com.telvavik.yakitoriya.data.model.ReplaceCartItemRequest
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.data.model.SetCartCountRequest
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.requestparam.ApplyPromoParams
import com.telvavik.yakitoriya.data.remote.requestparam.CartProductParams
import com.telvavik.yakitoriya.data.remote.requestparam.ReplaceCartItemParams
import com.telvavik.yakitoriya.data.remote.response.CartData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * Обрабатывает корзину пользователя
 * Логика следующая: когда пользователь выходит с экрана корзины, из неё удаляются
 * недоступные товары
 * Также реализована функция очистки корзины
 */
class CartRepository(
    private val apiService: YakitoriyaApiService,
    private val preferencesStorage: AppPreferences,
    private val inMemoryStorage: PromoParamsHolder,
    private val analytics: Analytics2,
    private val cartHolder: CartStore,
    private val cartRequestsHolder: CartRequestQueue,
    private val currentScreenTracker: ScreenStack,
    private val addressRepository: AddressRepository,
    private val authRepository: AuthRepository
) {
    /**
     * Written by the cart-result mapper and read by every updateCart caller, which may run on
     * different threads, so the reference is volatile.
     */
    @Volatile
    private var lastCartData = CartData()
    private var cartSubscription = Disposable.disposed()

    /**
     * Counts requests that are subscribed but not finished. It drives the loading flag, and while
     * it is above zero startNextRequest starts nothing. That includes clear and promo requests,
     * which do not come from the queue.
     */
    private val pendingRequests = AtomicInteger(0)

    init {
        loadCartIfAuthorized()
        observeCartLeave()
        observeAuthChanges()
    }

    private fun observeCartLeave() {
        currentScreenTracker.whenCartWithoutCheckout()
            .subscribe({
                Timber.d("left cart")
                removeUnavailableProducts()
            }, RxUtils.defaultError())
    }

    /**
     * При смене авторизации требуется заново загрузить корзину
     */
    private fun observeAuthChanges() {
        authRepository.observeAnonymousChanges()
            .subscribe({ loadCartIfAuthorized() }, RxUtils.defaultError())
    }

    /**
     * Отслеживает жизненный цикл запроса по корзине
     *
     * На все эти события вызывается updateCart даже если [cartData = null].
     */
    private fun Single<CartData>.trackRequestLifecycle(): Single<CartData> {
        // Добавим увеличение счётчика до того как запрос стартовал
        return doOnSubscribe {
            // Увеличиваем число запросов на единицу, если подписались на следующий запрос
            pendingRequests.incrementAndGet()
            // Обновляем корзину, чтобы loading стал true если нужно
            updateCart()
        }.doOnSuccess {
            // Each subscription ends with exactly one of success, error or dispose, so the counter
            // goes back down once per increment.
            pendingRequests.decrementAndGet()
            // Обновляем корзину, чтобы loading стал false если тут последний запрос
            updateCart()
        }.doOnError {
            pendingRequests.decrementAndGet()
            // При ошибке запрос тоже завершён, обновляем корзину
            updateCart()
        }.doOnDispose {
            // A disposed request must also release the counter. Otherwise loading stays true and
            // the queue never moves on.
            pendingRequests.decrementAndGet()
            updateCart()
        }
    }

    private fun hasPendingRequests(): Boolean {
        return pendingRequests.get() > 0
    }

    /**
     * Запускает следующий запрос из очереди, если сейчас нет выполняющихся запросов
     */
    private fun startNextRequest() {
        // Uses the same lock as addCartRequest and enqueueCartRequest, so peeking the queue and
        // starting a request happen as one step against new additions.
        synchronized(cartRequestsHolder) {
            val nextRequest = cartRequestsHolder.peekRequest()
            // Only one queued request runs at a time. The next one starts from this request's
            // subscribe callbacks.
            if (hasPendingRequests() || nextRequest == null) {
                return
            }

            val request = when (nextRequest) {
                is SetCartCountRequest -> setCartCount(nextRequest)
                is ReplaceCartItemRequest -> replaceCartItem(nextRequest)
            }
            // The request leaves the queue before mapCartResult applies the server cart. Otherwise
            // applyPendingTo would apply its change again on top of a server cart that already
            // contains it.
            request
                // После успешного выполнения удалим запрос из очереди
                .doOnSuccess {
                    cartRequestsHolder.removeRequest(nextRequest)
                }
                // При ошибке тоже удалим запрос из очереди и обновим корзину
                .doOnError {
                    cartRequestsHolder.removeRequest(nextRequest)
                    // The failed request is already out of the queue, so this recompute drops its
                    // local change from the shown cart.
                    updateCart()
                }
                .mapCartResult()
                .trackRequestLifecycle()
                .subscribe({
                    // Отдаём результат клиентам, которые ждут этот запрос
                    nextRequest.resultSubject.onNext(it)
                    // Recomputes after the counter was decremented, so loading reflects the
                    // remaining requests.
                    updateCart()
                    // Пускает следующий запрос, так как предыдущий завершился
                    startNextRequest()
                }, {
                    // Пробрасываем ошибку, если запрос закончился неудачей
                    nextRequest.resultSubject.onError(it)
                    // Будем обновлять корзину когда произошла ошибка по такому запросу
                    updateCart()
                    // Пускает следующий запрос, так как предыдущий завершился
                    startNextRequest()
                })
                .also { nextRequest.disposable = it }

            // В конце обновляем корзину, чтобы UI узнал о её состоянии
            updateCart()
        }
    }

    private fun removeUnavailableProducts() {
        // Checks the locally stored cart first, so no network call is made when nothing is
        // unavailable.
        if (cartHolder.getCartData().cart.hasUnavailableProducts()) {
            deleteUnavailableItemsRequest()
                .async()
                .subscribe({}, RxUtils.defaultError())
        }
    }

    private fun loadCartIfAuthorized() {
        if (authRepository.isAnonymous().not()) {
            // Cancels any earlier load, so a response for the previous auth state cannot overwrite
            // the new cart.
            cartSubscription.dispose()
            cartSubscription = fetchCart()
                .async()
                .subscribe({}, RxUtils.defaultError())
        }
    }

    // region REQUESTS

    fun getCartDateTime(): DateTime {
        // The stored value is epoch milliseconds, as written by saveTimestamp.
        return DateTime(Date(preferencesStorage.cartDateTime))
    }

    fun fetchCart(): Single<CartData> {
        return apiService
            .getCart(addressRepository.shippingAddress.restaurantId)
            .unwrapData()
            .mapCartResult()
    }

    private fun setCartCount(nextRequest: SetCartCountRequest): Single<CartData> {
        // Every count change waits 500 ms before it is sent. During that time it stays in the
        // queue and is already applied to the shown cart.
        return Single.timer(500, TimeUnit.MILLISECONDS)
            .flatMap {
                val cartProductParams = CartProductParams(productId = nextRequest.productId,
                    modifiers = nextRequest.modifiers,
                    restaurantId = addressRepository.shippingAddress.restaurantId)


                // Reads the shipping address when the timer fires, not when the request was
                // queued.
                apiService.updateCart(cartProductParams.set(nextRequest.quantity)).async()
            }
            .unwrapData()
    }

    private fun replaceCartItem(request: ReplaceCartItemRequest): Single<CartData> {
        val params = ReplaceCartItemParams(
            addressRepository.shippingAddress.restaurantId,
            ReplaceCartItemParams.Data(request.productId, request.modifiers, request.quantity)
        )
        return apiService.replaceCartItem(request.cartItemId, params)
            .async()
            .unwrapData()
    }

    /**
     * Добавляет запрос в очередь запросов
     */
    fun addCartRequest(cartItemId: Int, productId: Int,
                       modifiers: List<SelectedModifier>?): Single<CartData> {
        return synchronized(cartRequestsHolder) {
            // Добавим реплейс корзины в пул запросов
            val request = cartRequestsHolder.addReplaceRequest(
                cartItemId, productId, modifiers ?: emptyList()
            )
            // Обновляем корзину с учётом нового запроса
            updateCart()
            // Запускаем запросы из пула
            startNextRequest()
            // Ждём результат, который установится когда дойдём
            // до выполнения такого запроса.
            request.resultSubject.take(1).singleOrError()
        }
    }

    /**
     * Добавляет запрос в очередь запросов
     */
    fun enqueueCartRequest(productId: Int, count: Int, modifierIds: List<SelectedModifier>?): Single<CartData> {
        return synchronized(cartRequestsHolder) {
            // Добавим запрос в пул запросов
            val request = cartRequestsHolder.addSetCountRequest(productId,
                modifierIds ?: emptyList(), count)

            // После этого заставим вычислить состояние корзины
            updateCart()
            // И запросим выполнение запросов из пула
            startNextRequest()
            // Клиенты получают результат этого запроса
            request.resultSubject.take(1).singleOrError()
        }
    }

    fun increaseItemQuantity(productId: Int, modifiers: List<SelectedModifier>?): Single<CartData> {
        cartHolder.position = productId

        // Example: stored quantity 2 sends 3. A product with 0 sends 1.
        val newQuantity = cartHolder.findQuantity(productId, modifiers) + 1

        analytics.trackDeliveryUpdate(productId, newQuantity)

        return enqueueCartRequest(productId, newQuantity, modifiers)
    }

    fun decreaseItemQuantity(productId: Int, modifiers: List<SelectedModifier>?): Single<CartData> {
        // Clamped so it never goes negative. Quantity 0 sends 0 again.
        val newQuantity = max(0, cartHolder.findQuantity(productId, modifiers) - 1)

        analytics.trackCartUpdate(productId, newQuantity)

        return enqueueCartRequest(productId, newQuantity, modifiers)
    }

    /**
     * Сохраняет время корзины, обновляет её состояние и возвращает итоговую корзину из хранилища
     */
    fun applyCartResult(result: CartData): CartData {
        // A result without a timestamp keeps the previously saved cart time.
        val timestamp = result.cart.timestamp
        if (timestamp != null) {
            saveTimestamp(timestamp)
        }

        // Passes the server cart as the new base. Queued requests are re-applied on top of it.
        updateCart(result)

        return cartHolder.getCartData()
    }

    private fun Single<CartData>.mapCartResult(): Single<CartData> =
            observeOn(AndroidSchedulers.mainThread())
                .map { applyCartResult(it) }

    fun clearCartRequest(): Single<CartData> {
        return apiService.clearCart()
            .unwrapData()
            .mapCartResult()
            .doOnSuccess {
                // The promo code is reset only after the server confirmed the clear.
                preferencesStorage.promoCode = ""
            }
            .trackRequestLifecycle()
            .doFinally { startNextRequest() }
    }

    /**
     * Очищает корзину в фоновом потоке
     */
    fun clearCartInBackground() {
        clearCartRequest().async().subscribe({}, RxUtils.defaultError())
    }

    fun setPromocode(code: String? = null): Single<CartData> {
        return apiService.setPromocode(code, addressRepository.shippingAddress.restaurantId)
            .unwrapData()
            .mapCartResult()
            .trackRequestLifecycle()
            .doFinally { startNextRequest() }
    }

    private fun applyPromo(params: ApplyPromoParams): Single<CartData> {
        return apiService.applyPromo(params)
            .unwrapData()
            .mapCartResult()
            .doOnError { inMemoryStorage.promoParams = params }
            .doOnSuccess { inMemoryStorage.promoParams = null }
    }

    fun loadCartWithPromo(): Single<CartData> {
        // Without stored promo params this is a plain cart fetch. fetchCart already applies the
        // result once.
        return inMemoryStorage.promoParams?.let(::applyPromo) ?: fetchCart()
    }

    fun fetchRecommendations() = apiService.getCartRecommendations(addressRepository.shippingAddress.restaurantId)
        .unwrapData()
        .map {
            it.recommendations
        }

    fun saveTimestamp(dateTime: DateTime) {
        preferencesStorage.cartDateTime = dateTime.time
    }

    /**
     * Обновляет состояние корзины в хранилище, чтобы другие клиенты знали, как изменилось состояние
     */
    internal fun updateCart(incomingCart: CartData? = null)  {
        // Если пришла новая корзина, то она становится исходной. Если нет, то
        // исходная остаётся актуальной.
        if (incomingCart != null) {
            // Compares against the previous base before it is replaced.
            cartHolder.emitIfProductIdsChanged(lastCartData.cart, incomingCart.cart)
            lastCartData = incomingCart
        }

        // Последовательно применим к ней все запросы, которые ещё не завершились.
        val finalCart = cartRequestsHolder.applyPendingTo(lastCartData)
            // Состояние загрузки корзины зависит от наличия активных запросов
            .copy(
                requestsInProgress = hasPendingRequests()
            )
            // Добавим id товаров, по которым ещё есть запросы в очереди
            .copy(
                productIdsInProgress =  cartRequestsHolder.getPendingProductIds()
            )

        // Events are posted only when the resulting state differs from the stored one, so
        // recomputes with no change post nothing.
        if (finalCart != cartHolder.getCartData()) {
            if (finalCart.cart.items.isNotEmpty()) {
                // Any difference in a non-empty cart posts this event again, not only the first
                // time an item appears.
                InAppManager.getInstance().postEvent("Abandoned cart")
            } else {
                InAppManager.getInstance().postEvent("Abandoned cart removed")
            }
        }
        // Сохраняем итоговое состояние корзины в хранилище
        cartHolder.updateCart(finalCart)
    }

    fun deleteUnavailableItemsRequest(): Single<CartData> {
        return apiService
            .deleteUnavailableItems(addressRepository.shippingAddress.restaurantId)
            .unwrapData()
            .mapCartResult()
    }

    //endregion
}
