/*
 * Shows the shopping cart as one vertical list: a summary header, the cart products, an optional
 * spices block, a horizontal recommendations strip and a bottom summary with the promocode field,
 * all stitched together by a ConcatAdapter. CartViewModel drives the screen through LiveData: the
 * cart and order states switch the state flipper, cart data re-renders the list and the checkout
 * button, and error events become snackbars or a promocode dialog. User actions come back through
 * three inner listener classes and the dialog callbacks at the end, and each one turns into a view
 * model call plus analytics. The adapters and holders are created in onViewCreated before any
 * observer can render, and pendingProductId links a modifiers dialog to the product it was opened
 * for.
 */
package com.telvavik.yakitoriya.ui.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import ui.catalog.ProductActionListener
import com.squareup.moshi.Types
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.ApiError
import com.telvavik.yakitoriya.data.model.ApiException
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.data.remote.response.CartData
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneFragment
import com.telvavik.yakitoriya.ui.checkout.CheckoutFragment
import com.telvavik.yakitoriya.ui.main.MainFragment
import com.telvavik.yakitoriya.ui.product.ProductSheetFragment
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.telvavik.yakitoriya.utils.parseJson
import app.util.toPx
import app.base2.BaseBindingFragment as BaseFragment
import app.cart.ui.CartEventsListener
import app.cart.ui.CartHeaderView
import app.cart.ui.CartItemsBuilder as CartItemsController
import app.cart.ui.CartSummaryView
import app.base2.HeaderAdapter
import app.binding.FragmentCartBinding
import app.binding.RecyclerRecommendationsBinding
import app.ui.AppDialogBuilder as DialogBuilder
import app.util.isAddressSelected
import app.util.ErrorCodeUtils.isClientError as isRequestTimeout
import app.base2.BaseActivity
import app.home.HomeViewModel
import app.home.NavigationType as MenuScreen
import app.fragment.ItemsCallback
import app.fragment.ModifierDialog
import app.preferences.AppPreferences
import ui.cart.promocode.PromocodeFragment
import app.product.RecommendationsAdapter
import app.repository.AddressRepository
import retrofit2.HttpException
import app.input.ScreenType
import cartselect.SelectCartItemFragment
import snackbar.SnackbarManager
import state.ViewState as OperationState
import timber.log.Timber
import app.analytics.Analytics2 as Analytics
import com.telvavik.yakitoriya.ui.cart.CartSummaryView as CartBottomHolder
import com.telvavik.yakitoriya.data.model.allCartProducts
import com.telvavik.yakitoriya.data.model.allItems
import java.util.Locale
import javax.inject.Inject

/**
 * The overrides near the end receive results from dialogs shown on childFragmentManager: the cart
 * line picker, the promocode sheet and the modifiers dialog.
 */
class CartFragment : Hilt_CartFragment<FragmentCartBinding>(), CartEventsListener, SelectCartItemFragment.Listener, ItemsCallback {
    companion object {
        fun create(): CartFragment = CartFragment()
    }

    override fun getScreenType(): ScreenType =
        ScreenType.CART

    /**
     * Shared with the activity; here it is only used to allow address updates again when the view
     * is created.
     */
    private val mainViewModel: HomeViewModel by activityViewModels()
    private val cartViewModel: CartViewModel by viewModels()

    /**
     * All lateinit views and adapters below are assigned in setupAdapters, which setupListeners
     * calls from onViewCreated; touching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cartHeaderHolder: CartSummaryView
    private lateinit var cartHeaderView: CartHeaderView
    private lateinit var cartBottomHolder: CartBottomHolder
    private lateinit var snackbarManager: SnackbarManager

    private lateinit var productAdapter: CartAdapter
    private lateinit var spicesAdapter: CartProductAdapter
    private lateinit var recommendationsAdapter: RecommendationsAdapter
    private lateinit var spicesBlock: HeaderAdapter
    private lateinit var recommendationsBlock: HeaderAdapter

    /**
     * Reset in onViewCreated, so the unavailable-products report is sent once per created view.
     * The two warning flags are never reset there, so they last as long as the fragment instance.
     */
    private var analyticsSent: Boolean = false
    private var unavailableProductsShown: Boolean = false

    // Cart position being replaced when the modifiers dialog returns; null means a new product is added
    private var pendingProductId: Int? = null

    private var alcoholWarningShown: Boolean = false

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var preferencesStorage: AppPreferences

    @Inject
    lateinit var cartItemsController: CartItemsController

    @Inject
    lateinit var addressRepository: AddressRepository

    /**
     * Order matters: setupListeners builds the adapters before refreshCart and the observers,
     * because any render writes into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        analyticsSent = false
        // The snackbar manager uses the fragment's lifecycleScope, not the view's, and shows its
        // messages in contentContainer.
        snackbarManager = SnackbarManager(lifecycleScope, binding.contentContainer)
        setupListeners()
        cartViewModel.refreshCart()
        observeCartState()
        observeOrderState()
        observeMessages()
        // LiveData hands its latest value to every new observer, so one-time events carry an
        // isHandled flag and an error is shown only once, even after the view is recreated. The
        // operation state observed just below has no such guard and is handled on every delivery.
        cartViewModel.observeOneTimeEvent().observe(viewLifecycleOwner) { operationState ->
            if (!operationState.isHandled) {
                operationState.isHandled = true
                handleOperationState(operationState)
            }
        }
        cartViewModel.getOperationState().observe(viewLifecycleOwner) { operationState ->
            handleOperationState(operationState)
        }
        mainViewModel.setAddressedUpdateForbidden(false)
        // This listener is bound to the fragment itself, not to the view lifecycle.
        observeCheckoutResult()
    }

    /**
     * attachToParent is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCartBinding =
        FragmentCartBinding.inflate(inflater, container, false)

    /**
     * Only ErrorState is handled. Its exception becomes an ApiError in one of three ways: an
     * ApiException is copied field by field, an HttpException's error body is parsed as JSON, and
     * anything else falls back to the localized internet error.
     */
    private fun handleOperationState(operationState: OperationState) {
        if (operationState is OperationState.ErrorState) {
            val errorResolver = errorMessageResolver
            val error = operationState.exception

            val defaultMessage = getString(R.string.error_internet_message)
            val apiError: ApiError<*> = when (error) {
                is ApiException -> ApiError<Any>(
                    null,
                    error.error.code,
                    error.error.error,
                    error.error.message,
                    error.error.isServerError
                )
                is HttpException -> try {
                    // Moshi needs an explicit parameterized type to read the generic ApiError
                    // class, so ApiError<Any> is built here.
                    val type = Types.newParameterizedType(ApiError::class.java, Any::class.java)
                    (parseJson<ApiError<*>>(errorResolver.moshi(), error.response()?.errorBody()
                        ?.string(), type) ?: if (isRequestTimeout(error.code()))
                        errorResolver.getLocalizedErrorMessage(defaultMessage)
                    else
                        ApiError<Any>(
                            message = errorResolver.resources()
                                .getString(R.string.error_server_error),
                            isServerError = true
                        )).run {
                        // A parsed error with an empty message gets the generic "something went
                        // wrong" text, so the user never sees a blank snackbar.
                        if (message.isEmpty()) copy(message = errorResolver.resources()
                            .getString(R.string.error_something_went_wrong)) else this
                    }
                } catch (ex: Exception) {
                    // Any failure while reading or parsing the body, such as malformed JSON, falls
                    // back to the default localized message.
                    Timber.e(ex)
                    errorResolver.getLocalizedErrorMessage(defaultMessage)
                }
                else -> errorResolver.getLocalizedErrorMessage(defaultMessage)
            }

            // Only the error code "promocode_condition_violated" opens the dialog that offers to
            // remove the promocode. Every other code, including a null one, is shown as a
            // snackbar.
            apiError.error.let { errorCode ->
                if (errorCode == "promocode_condition_violated") showPromocodeError(apiError.message)
                else snackbarManager.showMessage(apiError.message)
            }

        }
    }

    /**
     * The order of the ConcatAdapter sections sets the order on screen. setupRecommendations must
     * run before the ConcatAdapter is built, because the adapter refers to recommendationsBlock.
     */
    private fun setupAdapters() {
        productAdapter = CartAdapter(
            cartViewModel.observableState,
            viewLifecycleOwner,
            CartListenerImpl()
        )

        spicesAdapter = CartProductAdapter(
            cartViewModel.observableState,
            viewLifecycleOwner,
            SpiceListenerImpl()
        )

        cartHeaderHolder = CartSummaryView(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            cartHolder = cartViewModel.observableState
        )

        cartBottomHolder = CartBottomHolder(
            context = requireContext(),
            preferencesStorage = preferencesStorage,
            addressRepository = addressRepository,
            delegate = object : CartBottomHolder.PromocodeListener {
                override fun onPromocodeSelected(promocode: String) {
                    PromocodeFragment.getInstance(promocode)
                        .show(childFragmentManager, "promocode")
                }
            }
        )
        setupRecommendations()
        cartHeaderView = CartHeaderView(
            requireContext(),
            viewLifecycleOwner,
            cartViewModel.observableState
        )
        // The spices header is kept in a field so setBlocksVisibility can show or hide it later.
        spicesBlock = HeaderAdapter(cartHeaderView.getRoot())

        val recycler = binding.recyclerView
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = ConcatAdapter(
            HeaderAdapter(cartHeaderHolder.root),
            productAdapter,
            spicesBlock,
            spicesAdapter,
            recommendationsBlock,
            HeaderAdapter(cartBottomHolder.root())
        )
        // Both optional blocks stay hidden until the first renderCart decides from the real data.
        setBlocksVisibility(hasSpices = false, hasRecommendations = false)
    }

    /**
     * The toggle reports whether the spices list is shown, and the recycler is re-anchored to
     * match.
     */
    private fun setupSpicesToggle() {
        binding.spicesToggle.listener = { spicesListVisible ->
            anchorRecyclerView(spicesListVisible)
        }
    }

    /**
     * When spices are visible, the list ends at the toggle with no margin. Otherwise it ends at
     * the checkout button with an 18 dp gap. The layout params are assigned again so the new
     * constraint takes effect.
     */
    private fun anchorRecyclerView(spicesVisible: Boolean) {
        with(binding.recyclerView) {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = if (spicesVisible) binding.spicesToggle.id else binding.cartActionButton.id
            layoutParams.bottomMargin = if (spicesVisible) 0 else 18.toPx
            this.layoutParams = layoutParams
        }
    }

    private fun setupRecommendations() {
        recommendationsAdapter = RecommendationsAdapter(
            cartViewModel.observableState,
            viewLifecycleOwner,
            RecommendationListenerImpl()
        )

        // Inflated without a parent, so the root gets no layout params from the XML. They are set
        // here so the strip spans the full list width and wraps its height.
        val recommendationsBlockBinding = RecyclerRecommendationsBinding.inflate(layoutInflater)
        recommendationsBlockBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        recommendationsBlockBinding.recycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recommendationsBlockBinding.recycler.adapter = recommendationsAdapter
        recommendationsBlock = HeaderAdapter(recommendationsBlockBinding.root)
    }

    /**
     * Besides the click handlers, this also builds every adapter and holder, so it must run before
     * anything renders.
     */
    private fun setupListeners() {
        binding.clearCartButton.setOnClickListener { onClearCartClicked() }
        binding.cartActionButton.setOnClickListener { onCheckoutClicked() }
        setupSpicesToggle()
        setupAdapters()
    }

    /**
     * The positive action reports the clear to analytics and calls fetchCart. The dismiss button
     * closes the dialog and changes nothing.
     */
    private fun onClearCartClicked() {
        dialogsController.createNewDialog(
            DialogBuilder(requireContext())
                .setIcon(R.drawable.ic_dialog_clear_cart)
                .setMessage(getString(R.string.clear_cart_dialog_message))
                .setPositiveButton(getString(R.string.clear_cart_dialog_positive)) {
                    analytics.onCartCleared()
                    cartViewModel.fetchCart()
                }
                .setDismissButton(getString(R.string.revoke))
                .build()
        )
    }

    /**
     * Taps are ignored while the button shows progress, which follows requestsInProgress from the
     * cart data.
     */
    private fun onCheckoutClicked() {
        if (!binding.cartActionButton.isInProgress) {
            proceedToCheckout()
        }
    }

    /**
     * The address is checked first. Without one, the flipper shows the no-address state and its
     * retry runs this whole check again. With an address, a signed-out user goes through phone
     * sign-in and a signed-in user goes straight to checkout.
     */
    private fun proceedToCheckout() {
        if (isAddressSelected(addressRepository.shippingAddress)) {
            if (preferencesStorage.isNotAuthorized()) {
                openPhoneAuth()
            } else {
                navigator.forward(CheckoutFragment.create())
            }
        } else {
            binding.stateViewFlipperCart.setStateNoAddress()
            binding.stateViewFlipperCart.setRetryMethod { proceedToCheckout() }
        }
    }

    /**
     * Called on every Success from either the cart state or the order state. Each emission renders
     * the list, may show the unavailable-products warning, and syncs the progress state of the
     * checkout button.
     */
    private fun observeCartData() {
        cartViewModel.cartData().observe(viewLifecycleOwner) {
            renderCart(it)
            showUnavailableProductsWarning(it.cartDataUiState.data)
            setCheckoutInProgress(it.cartDataUiState.data.requestsInProgress)
        }
    }

    /**
     * The message payload is ignored; any emission dismisses every visible snackbar.
     */
    private fun observeMessages() {
        cartViewModel.messages().observe(viewLifecycleOwner) {
            snackbarManager.dismissAll()
        }
    }

    /**
     * Cart loading errors retry with refreshCart, while order errors below retry with reloadCart.
     */
    private fun observeCartState() {
        cartViewModel.cartUiState().observe(viewLifecycleOwner) { state ->
            if (state is OperationState.LoadingState) {
                binding.stateViewFlipperCart.setStateProgress()
            }
            if (state is OperationState.ErrorState) {
                binding.stateViewFlipperCart.setStateError(state)
                binding.stateViewFlipperCart.setRetryMethod {
                    cartViewModel.refreshCart()
                }
            }
            if (state is OperationState.Success) {
                observeCartData()
            }
        }
    }

    private fun observeOrderState() {
        cartViewModel.orderState().observe(viewLifecycleOwner) { state ->
            if (state is OperationState.LoadingState) {
                binding.stateViewFlipperCart.setStateProgress()
            }
            if (state is OperationState.ErrorState) {
                binding.stateViewFlipperCart.setStateError(state)
                binding.stateViewFlipperCart.setRetryMethod {
                    cartViewModel.reloadCart()
                }
            }
            if (state is OperationState.Success) {
                observeCartData()
            }
        }
    }

    /**
     * Decrement path. Reaching zero is also logged as a removal. For example, a line at quantity 1
     * goes to 0, which logs onRemoveProductFromCart, then onQuantityChanged(id, 0), then calls
     * setProductQuantity(id, 0, modifiers).
     */
    private fun updateCartItem(id: Int, title: String,
                               modifiers: List<SelectedModifier>?, newQuantity: Int) {
        if (newQuantity == 0) {
            analytics.onRemoveProductFromCart(id, title)
        }

        analytics.onQuantityChanged(id, newQuantity)
        cartViewModel.setProductQuantity(id, newQuantity, modifiers)
    }

    /**
     * The confirm button clears the promocode from the cart; cancel leaves it in place.
     */
    private fun showPromocodeError(errorText: String) {
        dialogsController.createNewDialog(
            DialogBuilder(requireContext())
                .setIcon(R.drawable.ic_dialog_warning)
                .setMessage(errorText)
                .setNegativeButton(getString(R.string.cancel_label))
                .setConfirmButton(getString(R.string.delete_promocode)) {
                    cartViewModel.clearPromocode()
                }.build())
    }

    /**
     * The result listener is registered before navigating, so a result from phone sign-in opens
     * checkout. It is tied to the view lifecycle.
     */
    private fun openPhoneAuth() {
        navigator.listenResult("EnterPhoneFragment", viewLifecycleOwner) { _, _ ->
            navigator.forward(CheckoutFragment.create())
        }
        navigator.forward(EnterPhoneFragment.getInstance())
    }

    /**
     * Bundle.getBoolean returns false for missing keys. Either flag being true switches the parent
     * to the catalog tab. A null parent does nothing, and a parent of another type makes the cast
     * throw.
     */
    private fun observeCheckoutResult() {
        navigator.listenResult(CheckoutFragment.NAME, this) { _, result ->
            val isNonAuth = result.getBoolean("is_non_auth")
            val isNotEnough = result.getBoolean("is_not_enough")
            if (isNonAuth || isNotEnough) {
                val parent = parentFragment as MainFragment?
                parent?.switchContent(MenuScreen.TAB_CATALOG)
            }
        }
    }

    /**
     * The spices header and the spices toggle always share the same visibility. The spices adapter
     * itself is not hidden here; it only receives the cart's spices list.
     */
    private fun setBlocksVisibility(hasSpices: Boolean, hasRecommendations: Boolean) {
        spicesBlock.show(hasSpices)
        binding.spicesToggle.isVisible = hasSpices
        recommendationsBlock.show(hasRecommendations)
    }

    /**
     * Recommendations already in the cart are dropped. For example, with recommendations for ids 5
     * and 7 and id 5 in the cart, only id 7 is shown. The unavailable-products analytics fires
     * only on the first render of a view.
     */
    private fun renderCart(data: CartViewModel.ScreenState) {
        val cart = data.cartDataUiState.data
        val recommendations = data.recommendations.filter { product ->
            cart.cart.allItems.none { it.productId == product.id }
        }
        recommendationsAdapter.setData(recommendations)
        if (!analyticsSent) {
            analyticsSent = true
            analytics.reportUnavailableProducts(
                cart.cart.items,
                data.profile.phone
            )
        }

        // Checkout needs at least one available product and either a total at or above the
        // restaurant's minimum, or pickup. For example, a total of 400 against a minimum of 500
        // disables the button for delivery but not for pickup.
        binding.cartActionButton.isEnabled =
            cart.cart.hasAvailableProducts() &&
                    (cart.cart.total.total.price >= data.cartDataUiState.restaurant.settings.minPrice.price || addressRepository.getAddress().isPickup)

        // The clear button follows allCartProducts, while the branch below follows
        // cart.isNotEmpty().
        binding.clearCartButton.isVisible = cart.cart.allCartProducts.isNotEmpty()

        if (cart.cart.isNotEmpty()) {
            binding.stateViewFlipperCart.setCurrentState()
            setBlocksVisibility(
                hasSpices = cart.cart.spices.isNotEmpty(),
                hasRecommendations = recommendations.isNotEmpty()
            )
            // The controller is given only the products adapter. The spices list and the bottom
            // block receive the cart data directly on the next lines.
            cartItemsController.bindData(
                productsAdapter = productAdapter
            )
            spicesAdapter.setData(cart.cart.spices)
            cartBottomHolder.bindCart(cart)
            binding.cartActionButton.setPriceText(
                cart.cart.total
                    .total
                    .formatPrice(resources)
            )
        } else if (!binding.stateViewFlipperCart.isStateEmpty()) {
            binding.stateViewFlipperCart.animationViewEmpty.setAnimation(R.raw.emptycart)
            binding.stateViewFlipperCart.textEmpty.text = getString(R.string.cart_is_empty)
            binding.stateViewFlipperCart.setStateEmpty()
        }
        // Runs on every render, even for an empty cart; the flag inside limits the dialog to once.
        showAlcoholWarning(data)
    }

    private fun setCheckoutInProgress(inProgress: Boolean) {
        binding.cartActionButton.isInProgress = inProgress
    }

    /**
     * Shown at most once per fragment instance, the first time the cart contains alcohol.
     */
    private fun showAlcoholWarning(data: CartViewModel.ScreenState) {
        if (alcoholWarningShown) return
        if (data.cartDataUiState.data.cart.hasAlcohol) {
            alcoholWarningShown = true
            dialogsController.createNewDialog(DialogBuilder(requireContext())
                .setIcon(R.drawable.ic_dialog_warning)
                .setMessageRes(R.string.alcohol_message)
                .setDismissButton(getString(R.string.ok))
                .build())
        }
    }

    /**
     * Shown at most once per fragment instance, the first time the cart has unavailable products.
     */
    private fun showUnavailableProductsWarning(data: CartData) {
        if (unavailableProductsShown) return
        if (data.cart.hasUnavailableProducts()) {
            unavailableProductsShown = true
            snackbarManager.showMessageRes(R.string.warning_unavailable_positions, false)
        }
    }

    /**
     * Increments go through applyItemQuantity, which has a quantity cap. Decrements go through
     * updateCartItem, which logs removals at zero.
     */
    private inner class CartListenerImpl : CartAdapter.CartListener {
        override fun onIncrementQuantity(
            productId: Int,
            title: String,
            modifiers: List<SelectedModifier>?,
            newQuantity: Int
        ) {
            applyItemQuantity(
                productId = productId,
                title = title,
                modifiers = modifiers,
                newQuantity = newQuantity
            )
        }

        override fun onDecrementQuantity(
            productId: Int,
            title: String,
            modifiers: List<SelectedModifier>?,
            newQuantity: Int
        ) {
            updateCartItem(
                id = productId,
                title = title,
                modifiers = modifiers,
                newQuantity = newQuantity
            )
        }

        /**
         * The view model's full product is preferred, and the cart line is converted only when
         * none is found. Gift lines open the gift sheet with their current quantity.
         */
        override fun onProductClick(item: CartProduct) {
            (cartViewModel.getFullProduct(item.productId) ?: item.toProduct()).let {
                if (item.isGift)
                    navigator.forward(ProductSheetFragment.getGiftInstance(it, item.quantity))
                else
                    navigator.forward(ProductSheetFragment.getInstance(it))
            }
        }

        /**
         * The removal is logged first, then the controller shows the replacement choice in the
         * products adapter.
         */
        override fun onReplaceRequested(item: CartProduct) {
            analytics.onRemoveProductFromCart(item.productId, item.title.toString())
            cartItemsController.insertReplacement(item, productAdapter)
        }

        /**
         * Products with modifier categories need the dialog first. The cart position is stored so
         * onModifiersSelected replaces that line instead of adding a new one. Products without
         * modifiers are replaced at once with null modifiers.
         */
        override fun onProductReplaced(cartProductId: Int, product: Product) {
            if (product.modifierCategories.isNotEmpty()) {
                pendingProductId = cartProductId
                ModifierDialog
                    .getInstance(product)
                    .show(childFragmentManager, null)
            } else {
                cartViewModel.replaceProduct(cartProductId, product.id, null)
            }
        }

        override fun onAlarmClick() {
            dialogsController.createNewDialog(
                DialogBuilder(requireContext())
                    .setIcon(R.drawable.ic_dialog_info)
                    .setMessage(getString(R.string.no_discount))
                    .setDismissButton(getString(R.string.dialog_label_neutral).uppercase(Locale.ROOT))
                    .build()
            )
        }

        /**
         * Sets the quantity straight to 0 with the line's own modifiers and, unlike the decrement
         * path, sends no analytics.
         */
        override fun onRemoveProduct(item: CartProduct) {
            cartViewModel.setProductQuantity(
                item.productId,
                0,
                item.selectedModifiers(),
            )
        }
    }

    /**
     * Spices carry no modifiers, so null is passed on both quantity paths.
     */
    private inner class SpiceListenerImpl : CartProductAdapter.ProductListener {
        override fun onIncrementQuantity(productId: Int, title: String, newQuantity: Int) {
            applyItemQuantity(productId, title, null, newQuantity)
        }

        override fun onDecrementQuantity(productId: Int, title: String, newQuantity: Int) {
            updateCartItem(productId, title, null, newQuantity)
        }

        override fun onProductClick(item: CartProduct) {
            val product = cartViewModel.getFullProduct(item.productId) ?: item.toProduct()
            navigator.forward(ProductSheetFragment.getInstance(product))
        }
    }

    /**
     * Called after the user picks one of several cart lines for the same product; that exact line,
     * with its modifiers, is decremented.
     */
    override fun onProductChosen(item: CartProduct) {
        cartViewModel.decrementProduct(item.productId, item.selectedModifiers())
    }

    /**
     * The applied promocode is passed to the bottom holder, which owns the promocode field.
     */
    override fun onPromocodeApplied(promocode: String) {
        cartBottomHolder.applyPromocode(promocode)
    }

    /**
     * A non-null pendingProductId means the dialog was opened to replace a cart line, so that line
     * is replaced. Otherwise the product is added with the chosen modifiers.
     */
    override fun onModifiersSelected(productId: Int, selectedModifiers: List<SelectedModifier>) {
        val cartProductId = pendingProductId
        if (cartProductId != null) {
            cartViewModel.replaceProduct(cartProductId, productId, selectedModifiers)
        } else {
            cartViewModel.addProductWithModifiers(productId, selectedModifiers)
        }
    }

    /**
     * Same handling as onModifiersSelected.
     */
    override fun onItemsChanged(productId: Int, selectedModifiers: List<SelectedModifier>) =
        onModifiersSelected(productId, selectedModifiers)

    /**
     * The keyboard is hidden on every resume, but only when the host activity is a BaseActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.hideKeyboard()
    }

    /**
     * The horizontal recommendations strip reports its clicks here.
     */
    private inner class RecommendationListenerImpl : ProductActionListener {
        override fun onItemClick(product: Product) {
            navigator.forward(ProductSheetFragment.getInstance(product))
        }

        override fun onAddClick(product: Product) {
            if (product.modifierCategories.isNotEmpty()) {
                // Cleared so the dialog result is added as a new product instead of replacing a
                // previously remembered cart line.
                pendingProductId = null
                ModifierDialog
                    .getInstance(product)
                    .show(childFragmentManager, null)
            } else {
                cartViewModel.addProduct(product.id)
            }
        }

        /**
         * Cart lines are matched by product id in cart.items. With exactly one match, that line is
         * decremented with its own modifiers. Otherwise the picker opens and its choice comes back
         * through onProductChosen.
         */
        override fun onRemoveClick(product: Product) {
            val productId = product.id

            val items = cartViewModel
                .observableState
                .getCartData()
                .cart
                .items
                .filter { it.productId == productId }

            if (items.size == 1) {
                cartViewModel.decrementProduct(productId, items.first().selectedModifiers())
            } else {
                SelectCartItemFragment
                    .getInstance(productId)
                    .show(childFragmentManager, null)
            }
        }
    }

    /**
     * The dialog-shown event is always logged, but only quantities below 99 are applied. A request
     * for 98 is stored, while a request for 99 is only logged and the quantity stays unchanged.
     */
    private fun applyItemQuantity(productId: Int, title: String, modifiers: List<SelectedModifier>?, newQuantity: Int) {
        analytics.onIncProductDialogShown(productId, title)
        if (newQuantity < 99) {
            analytics.onQuantityIncreased(productId, newQuantity)
            cartViewModel.setProductQuantity(productId, newQuantity, modifiers)
        }
    }
}
