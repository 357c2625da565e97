/*
 * Backs the cart screen: it merges the cart store's state, the available recommended products and
 * the user into one ScreenState, and runs cart requests through runInteractor with their states in
 * several LiveData fields. reload starts loadData, which waits for the settings update, the
 * recommendations and the categories, then fetches the cart and only then subscribes to
 * cart-settings changes that trigger checkout. From init onward, recommendations reload each time
 * the cart store reports changed contents. The methods at the end forward to the methods above
 * under other names.
 */
package com.telvavik.yakitoriya.ui.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import app.base2.CartViewModel2
import app.repository.AddressRepository
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.CartWithSettings
import app.repository.OrderSettingsRepository
import app.repository.ProductRepository
import app.repository.UserRepository
import app.input.ScreenStack as CurrentScreenTracker
import app.input.RxUtils
import app.input.applyAsyncSingle
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.User
import com.telvavik.yakitoriya.utils.LiveDataCombiner
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import interactor.ViewStateObservableLoadAction as CartLoadState
import state.ViewState as LoadState

class CartViewModel(
        private val cartRepository: CartRepository,
        private val cartSettingsRepository: OrderSettingsRepository,
        private val productRepository: ProductRepository,
        private val addressRepository: AddressRepository,
        userRepository: UserRepository,
        currentScreenTracker: CurrentScreenTracker,
        cartHolder: CartStore
) : CartViewModel2(cartRepository, cartHolder) {

    private val cartLiveData = MutableLiveData<LoadState>()
    private val clearLiveData = MutableLiveData<LoadState>()
    /**
     * Holds the available recommended products, set by getRecommendationsRequest, or an empty list
     * when that request fails.
     */
    private val refreshTrigger = MutableLiveData<List<Product>>()
    /**
     * The lambda asserts all three inputs non-null with !!, so it throws if it is called while any
     * of them is still null.
     */
    val cartState = LiveDataCombiner.combine(
            cartHolder.cartStateLiveData,
            refreshTrigger,
            userRepository.getUserLiveData()
    ) { cartWithSettings, recommendations, user -> ScreenState(cartWithSettings!!, recommendations!!, user!!) }
    /**
     * BackpressureStrategy.LATEST keeps only the newest emission when the LiveData observer falls
     * behind.
     */
    val currentScreen = LiveDataReactiveStreams.fromPublisher(
            currentScreenTracker.whenCartWithoutCheckout()
                    .toFlowable(BackpressureStrategy.LATEST)
    )

    /**
     * Both start as already-disposed Disposables, so the first dispose() in subscribeToSelection
     * or loadRecommendations needs no null check.
     */
    private var cartSubscription = Disposable.disposed()
    private var recommendationsSubscription = Disposable.disposed()

    init {
        observeProducts()
    }

    /**
     * postValue lets these callbacks run on any thread. doOnError does not stop the error, so in
     * loadData a failed recommendations request still fails the zip and no cart is fetched.
     */
    private fun getRecommendationsRequest() =
            cartRepository.fetchRecommendations()
                    .doOnSuccess { refreshTrigger.postValue(it.filter(Product::isAvailable)) }
                    .doOnError { refreshTrigger.postValue(emptyList()) }

    private fun loadData() {
        val updateSettings = cartSettingsRepository.updateFromCurrentAddress()
        val recommendations = getRecommendationsRequest()
        val productCategories = productRepository.ensureCategoriesLoaded()
        // The zip waits for all three Singles and drops their results; only their success matters,
        // and any single failure fails the whole chain.
        val checkLoaded = Single.zip(updateSettings, recommendations, productCategories) { _: Empty, _: List<Product>, _: Empty -> Empty }

        runInteractor(
                CartLoadState(
                        checkLoaded
                                .flatMap { cartRepository.fetchCart() }
                                .doOnSuccess { subscribeToSelection() },
                        state = checkoutState
                )
        )
    }

    private fun observeProducts() {
        addDisposable(cartHolder.contentsChanged.subscribe({ loadRecommendations() }, RxUtils.defaultError()))
    }

    private fun subscribeToSelection() {
        cartSubscription.dispose()
        // skip(1) drops the first emission, so checkout runs only on emissions after it.
        cartSubscription = cartHolder.cartSettingsChangedObservable.skip(1).subscribe({ checkout() }, RxUtils.defaultError())
    }

    private fun loadRecommendations() {
        recommendationsSubscription.dispose()
        // Disposing the previous request first leaves only the latest one running when contents
        // change several times in a row.
        val singleApplied = getRecommendationsRequest().applyAsyncSingle().subscribe({ }, RxUtils.defaultError())
        recommendationsSubscription = addDisposable(singleApplied)
    }

    fun fetchCart() {
        // Runs clearCartRequest, with its states going to cartLiveData, which getCartLiveData and
        // getOperationState expose.
        runInteractor(CartLoadState(cartRepository.clearCartRequest(), state = cartLiveData))
    }

    val clearResult: MutableLiveData<LoadState>
        get() = clearLiveData

    fun getCartLiveData(): MutableLiveData<LoadState> {
        return this.cartLiveData
    }

    fun getProduct(productId: Int) = productRepository.findProductById(productId)

    fun reload() {
        // Sets loading before any request starts, so observers of checkoutState see it at once.
        checkoutState.value = LoadState.loading()
        loadData()
    }

    fun addToCart(productId: Int, quantity: Int, modifiers: List<SelectedModifier>?) {
        // addToCart and updateCartItem both report to removeResultState, which observeOneTimeEvent
        // exposes.
        runInteractor(CartLoadState(
                cartRepository.enqueueCartRequest(productId, quantity, modifiers),
                state = removeResultState
        ))
    }

    fun updateCartItem(cartItemId: Int, productId: Int, modifiers: List<SelectedModifier>?) {
        runInteractor(CartLoadState(
                cartRepository.addCartRequest(cartItemId, productId, modifiers),
                state = removeResultState
        ))
    }

    fun clearCart2() {
        // Runs loadCartWithPromo and reports to clearLiveData, which clearResult and orderState
        // expose.
        runInteractor(CartLoadState(cartRepository.loadCartWithPromo(), state = clearLiveData))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposed here because, unlike recommendationsSubscription, it is never passed to
        // addDisposable.
        cartSubscription.dispose()
    }

    /**
     * cartDataUiState and profile return the same objects as cartWithSettings and user.
     */
    data class ScreenState(
            val cartWithSettings: CartWithSettings,
            val recommendations: List<Product>,
            val user: User
    ) {
        // The cart screen's names for the parts.
        val cartDataUiState: CartWithSettings
            get() = cartWithSettings

        val profile: User
            get() = user
    }

    // The cart screen names the members above in its own way.
    val observableState: CartStore
        get() = cartHolder

    /**
     * For example, refreshCart runs reload, reloadCart runs clearCart2, and setProductQuantity
     * runs addToCart.
     */
    fun refreshCart() = reload()

    fun reloadCart() = clearCart2()

    fun observeOneTimeEvent(): LiveData<LoadState> = removeResultState

    fun getOperationState(): LiveData<LoadState> = cartLiveData

    fun cartData(): LiveData<ScreenState> = cartState

    fun messages() = currentScreen

    fun cartUiState(): LiveData<LoadState> = checkoutState

    fun orderState(): LiveData<LoadState> = clearLiveData

    fun setProductQuantity(productId: Int, quantity: Int, modifiers: List<SelectedModifier>?) =
            addToCart(productId, quantity, modifiers)

    fun clearPromocode() = clearCart()

    fun getFullProduct(productId: Int) = getProduct(productId)

    fun replaceProduct(cartItemId: Int, productId: Int, modifiers: List<SelectedModifier>?) =
            updateCartItem(cartItemId, productId, modifiers)

    fun decrementProduct(productId: Int, modifiers: List<SelectedModifier>?) = removeFromCart(productId, modifiers)

    fun addProductWithModifiers(productId: Int, modifiers: List<SelectedModifier>?) =
            updateQuantity(productId, modifiers)

    fun addProduct(productId: Int) = updateQuantity(productId)
}
