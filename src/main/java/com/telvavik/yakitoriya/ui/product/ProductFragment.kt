/*
 * Shows one product's detail card. The Product comes from arguments, and full details plus
 * recommendations are then loaded through ProductViewModel to render texts, badges, image and a
 * cart stepper. Cart edits from the stepper, recommendation cards and child sheets (modifier
 * sheet, cart line picker) go to the view model, and cart LiveData changes then re-run
 * updateViews. contentState merges favorite, loading, changing and enabled flags into one
 * FavoriteState, exposed as productState. Gift mode hides the cart button, zeroes the price and
 * reads quantity from arguments; product must be set in onViewCreated before initScreen runs.
 */
package com.telvavik.yakitoriya.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cartselect.SelectCartItemFragment
import ui.catalog.ProductActionListener
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.Types
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.ApiError
import com.telvavik.yakitoriya.data.model.ApiException
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.ui.fullScreenPhotoViewer.PhotoViewerActivity
import com.telvavik.yakitoriya.ui.views.ProductLargeCartButton
import com.telvavik.yakitoriya.utils.BundleUtils
import com.telvavik.yakitoriya.utils.FragmentNavigator
import com.telvavik.yakitoriya.utils.fromJsonType
import com.telvavik.yakitoriya.utils.dpToPx
import app.ui.AppDialogBuilder
import app.ui.setOnDebouncedClick
import app.binding.ProductDetailBinding
import app.util.ErrorCodeUtils
import app.util.getScreenHeight
import app.util.getErrorCode
import app.util.loadImage
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.fragment.ItemsCallback
import app.fragment.ModifierDialog
import app.preferences.AppPreferences
import app.product.FavoriteState
import app.product.ProductFragmentBase
import app.product.RecommendationsAdapter
import retrofit2.HttpException
import app.analytics.Analytics2
import state.ResultState as OrdersResponse
import state.ViewState

/**
 * Implements ItemsCallback, so modifier sheet results arrive in onItemsChanged and add to the
 * cart. It also implements SelectCartItemFragment.Listener, so a cart line picked in the picker
 * arrives in onProductChosen and is removed.
 */
class ProductFragment : ProductFragmentBase<ProductDetailBinding>(), ItemsCallback, SelectCartItemFragment.Listener {

    private val viewModel by viewModels<ProductViewModel>()
    /**
     * Reads the gift flag once from arguments and falls back to false when the fragment has no
     * arguments.
     */
    private val isGift by lazy { arguments?.getBoolean(EXTRA_IS_GIFT) ?: false }
    /**
     * Every write below copies the current value and replaces one positional field, in the order
     * isFavorite, loadingValue, changingValue, enabled, so the argument order in each copy call
     * matters.
     */
    private val contentState = MutableLiveData(FavoriteState(false, true, false, true))
    val productState: LiveData<FavoriteState> get() = contentState
    val productCardView: NestedScrollView get() = binding.scrollView
    /**
     * Recomputed on every read. In gift mode it is the quantity passed in arguments, or 0 when
     * there are no arguments. Otherwise it is the cart's count for product.id, so reading it
     * before product is set throws.
     */
    private val quantity: Int
        get() {
            return if (isGift) {
                arguments?.getInt(EXTRA_QUANTITY) ?: 0
            } else {
                val cart = viewModel.cartHolder.getCartData().cart
                cart.productQuantity(product.id)
            }
        }

    @Inject
    lateinit var analytics: Analytics2

    @Inject
    lateinit var preferencesStorage: AppPreferences

    /**
     * Unavailable products are ignored. Products with modifier categories open the modifier sheet,
     * whose choice comes back through onItemsChanged. Products without modifiers are added
     * directly by id.
     */
    private fun addProductToCart() {
        if(product.notAvailable){
            return
        }
        if (product.modifierCategories.isNotEmpty()) {
            ModifierDialog.ProductOptionsSheetFactory.newInstance(product)
                .show(childFragmentManager, null)
        } else {
            viewModel.updateQuantity(product.id)
        }
    }

    /**
     * Assigned only through updateProduct, first from arguments in onViewCreated and later from
     * load and favorite results.
     */
    private lateinit var product: Product
    private lateinit var recommendationsAdapter: RecommendationsAdapter

    /**
     * The adapter shares cartHolder and the view lifecycle owner, so the counts shown on
     * recommendation cards follow the same cart as this card.
     */
    private fun setupRecommendations() {
        recommendationsAdapter = RecommendationsAdapter(
            viewModel.cartHolder,
            viewLifecycleOwner,
            object : ProductActionListener {
                override fun onItemClick(product: Product) {
                    FragmentNavigator.openFragment(router, ProductSheetFragment.newInstance(product))
                }

                // With exactly one cart line for the product, that line is removed together with
                // its modifiers. With zero or several lines, the picker is shown instead, and its
                // choice returns through onProductChosen.
                override fun onRemoveClick(product: Product) {
                    val productId = product.id
                    val products = viewModel.cartHolder.getCartData().cart.items
                        .filter { it.productId == productId }
                    if (products.size == 1) {
                        viewModel.removeFromCart(productId, products.first().selectedModifiers())
                    } else {
                        SelectCartItemFragment.newInstance(productId)
                            .show(childFragmentManager, null)
                    }
                }

                override fun onAddClick(product: Product) {
                    if (product.modifierCategories.isNotEmpty()) {
                        ModifierDialog.ProductOptionsSheetFactory.newInstance(product)
                            .show(childFragmentManager, null)
                    } else {
                        viewModel.updateQuantity(product.id)
                    }
                }
            })

        binding.recommendations.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recommendations.adapter = recommendationsAdapter
    }

    private fun setupViews() {
        // Retry from the error view reloads details for the current product id.
        binding.flipper.setRetryMethod {
            viewModel.loadProduct(product.id)
        }
        // The error container's bottom margin is the screen height minus the stored preview
        // margin. For example, a 2000 px screen with a 600 px stored value gives a 1400 px bottom
        // margin. A null screen height counts as 0.
        val screenHeight = getScreenHeight() ?: 0
        val cartPreviewHeight = preferencesStorage.getProductCartPreviewBottomMargin()
        val errorContent = binding.flipper.errorView.findViewById<View>(R.id.error_container)
        (errorContent.layoutParams as ConstraintLayout.LayoutParams?)?.let {
            it.setMargins(it.leftMargin, it.topMargin, it.rightMargin, screenHeight - cartPreviewHeight)
            errorContent.layoutParams = it
        }

        binding.cartButton.setListener(object : ProductLargeCartButton.CartActionListener {

            override fun onDecrease() {
                editCartItems()
            }

            override fun onIncrease() {
                // The quantity check comes before the add, so the scroll happens only for the tap
                // that takes the product from zero.
                if (quantity == 0) {
                    scrollToRecommendations()
                }
                addProductToCart()
            }
        })

        binding.banner.setOnDebouncedClick { refreshProduct() }
        setupRecommendations()
    }

    private fun observeCart() {
        // Every cart change re-renders the card with the count animation turned on.
        viewModel.cartHolder.cartLiveData.observe(viewLifecycleOwner) { updateViews(true) }
    }

    private fun observeEvents() {
        // A failed removal goes through handleError. A successful one logs the analytics event
        // with the product id and title.
        viewModel.removeResultState.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.ErrorState) {
                handleError(state.error)
            }
            if (state is ViewState.Success) {
                analytics.logAddFromDetail(product.id, product.title.toString())
            }
        }
    }

    private fun observeProductState() {
        // While a favorite change is loading, changingValue is true. On success, the returned
        // data, cast to Product, replaces the current product and the views re-render. On error, a
        // generic internet message is shown.
        viewModel.favorite.observe(viewLifecycleOwner) { result ->
            contentState.value = contentState.value!!.let {
                it.copy(it.isFavorite, it.loadingValue, result is OrdersResponse.Loading, it.enabled)
            }
            if (result is OrdersResponse.Error) {
                showError(getString(R.string.error_internet_message))
            }
            if (result is OrdersResponse.Success) {
                updateProduct(result.data as Product)
                updateViews()
            }
        }
    }

    private fun observeUiState() {
        // The flipper mirrors the result state and loadingValue tracks Loading. The card stays
        // invisible but keeps its layout until Success. Success then sets the product, image,
        // texts and recommendations.
        viewModel.details.observe(viewLifecycleOwner) { result ->
            binding.flipper.applyResultState(result)
            contentState.value = contentState.value!!.let {
                it.copy(it.isFavorite, result is OrdersResponse.Loading, it.changingValue, it.enabled)
            }
            productCardView.isInvisible = result !is OrdersResponse.Success

            if (result is OrdersResponse.Success) {
                updateProduct(result.data.product)
                setupImage()
                updateViews()
                updateRecommendations(result.data.recommendations)
            }
        }
    }

    /**
     * Scrolls so the bottom of the content lines up with the bottom of the scroll view, over 1200
     * ms. For example, 3000 px of content in an 1800 px view scrolls to y = 1200. Nothing happens
     * while recommendations are hidden.
     */
    private fun scrollToRecommendations() {
        if (binding.recommendations.isVisible) {
            binding.scrollView.smoothScrollTo(
                0,
                binding.content.height - binding.scrollView.height,
                1200
            )
        }
    }

    /**
     * Gift products get a zero price, so both the price text and the cart button show the zeroed
     * value.
     */
    private fun updateProduct(product: Product) {
        this.product = if (isGift) {
            product.copy(price = product.price.withZeroPrice())
        } else product
    }

    /**
     * The description and the recommendations row share one visibility: both are shown only when
     * the list is not empty.
     */
    private fun updateRecommendations(recommendations: List<Product>) {
        binding.description.isVisible = recommendations.isNotEmpty()
        binding.recommendations.isVisible = recommendations.isNotEmpty()
        recommendationsAdapter.setItems(recommendations)
    }

    /**
     * setupViews must run before the observers, because the details observer calls
     * updateRecommendations, which needs the adapter created there. The enabled flag is false for
     * gifts. The first updateViews renders the argument product before the load result arrives.
     */
    private fun initScreen() {
        setupViews()
        observeUiState()
        contentState.value = contentState.value!!.let {
            it.copy(it.isFavorite, it.loadingValue, it.changingValue, !isGift)
        }
        observeProductState()
        observeEvents()
        updateViews()
        viewModel.loadProduct(product.id)
        observeCart()
    }

    /**
     * Builds an ApiError in one of three ways. ApiException fields are copied. Errors that are not
     * HTTP errors get the default internet message. For HTTP errors the body is parsed with Moshi;
     * a null parse falls back to the default message for client codes, or to the server message
     * with isServerError for other codes. Any exception while parsing is logged and the default
     * message is used.
     */
    private fun handleError(error: Throwable) {
        val resolver = errorResolver
        val defaultMessage = getString(R.string.error_internet_message)
        val apiError: ApiError<Any> = when (error) {
            is ApiException -> ApiError(
                null,
                error.error.code,
                error.error.error,
                error.error.message,
                error.error.isServerError
            )
            !is HttpException -> resolver.createDefaultError(defaultMessage)
            else -> try {
                // The error body of an HTTP failure is parsed as an ApiError
                val json = error.response()?.errorBody()?.string()
                // The parameterized ApiError<Any> type lets Moshi choose an adapter for the
                // generic class.
                val type = Types.newParameterizedType(ApiError::class.java, Any::class.java)
                @Suppress("UNCHECKED_CAST")
                val parsed: ApiError<Any> = resolver.moshi.fromJsonType(json, type) as ApiError<Any>?
                    ?: if (ErrorCodeUtils.isClientError(error.code())) {
                        resolver.createDefaultError(defaultMessage)
                    } else {
                        ApiError(
                            message = resolver.resourceManager.getString(R.string.error_server_message),
                            isServerError = true
                        )
                    }
                // An empty parsed message is replaced with a dedicated empty-error string, so the
                // snackbar or dialog never shows blank text.
                if (parsed.message.isEmpty()) {
                    parsed.copy(message = resolver.resourceManager.getString(R.string.error_empty_message))
                } else {
                    parsed
                }
            } catch (e: Exception) {
                Logger.error(e)
                resolver.createDefaultError(defaultMessage)
            }
        }
        // Only this error code shows the dialog that offers to clear the cart. Every other error
        // shows a snackbar.
        if (apiError.error == "promocode_condition_violated") {
            showPromocodeDialog(apiError.message)
        } else {
            showError(apiError.message)
        }
        // Tracking depends only on the error code, whichever message UI was shown.
        if (ErrorCodeUtils.shouldTrackError(error.getErrorCode())) {
            analytics.logCartError()
        }
    }

    /**
     * The snackbar is anchored to the flipper. It gets a background color, and equal margins on
     * all sides when its layout params support margins.
     */
    private fun showError(message: String) {
        val snackbar = Snackbar.make(binding.flipper, message, Snackbar.LENGTH_LONG)
        val view = snackbar.view
        view.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.snackbar_background)
        )
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
            val dimens = view.resources.getDimensionPixelSize(R.dimen.snackbar_margin)
            params.setMargins(dimens, dimens, dimens, dimens)
            view.requestLayout()
        }
        snackbar.show()
    }

    private fun showPromocodeDialog(message: String) {
        // The positive button clears the whole cart through the view model. The negative button
        // only dismisses the dialog.
        dialogsController.showDialog(
            AppDialogBuilder(requireContext())
                .setIconRes(R.drawable.ic_promocode)
                .setMessage(message)
                .setNegativeButton(getString(R.string.cancel_label))
                .setPositiveButton(getString(R.string.delete_promocode)) {
                    viewModel.clearCart()
                }
                .create()
        )
    }

    /**
     * The cart button is hidden for gifts, and for unavailable products that are not in the cart,
     * which show the action button instead. An unavailable product with quantity 2 keeps the cart
     * button visible but disabled.
     */
    private fun updateViews(animate: Boolean = false) {
        binding.cartButton.isInvisible = (isGift || (product.notAvailable && quantity == 0))
        binding.actionButton.isVisible = (product.notAvailable && quantity == 0)

        // Gift mode pins the scroll view to the parent's bottom with no margin and pads the
        // content 18 dp at the bottom.
        if (isGift) {
            val layoutParams =
                binding.scrollView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomMargin = 0
            binding.scrollView.layoutParams = layoutParams
            binding.content.setPadding(
                binding.content.paddingLeft,
                binding.content.paddingTop,
                binding.content.paddingRight,
                dpToPx(18)
            )
        }
        if (product.notAvailable) {
            binding.banner.alpha = 0.5f
            binding.cartButton.isEnabled = false
        } else {
            binding.banner.alpha = 1f
            binding.cartButton.isEnabled = true
        }
        binding.oldPriceText.text = product.title
        binding.subtitle.text = product.price.toStringWithFree(requireContext())
        binding.priceText.text = product.description
        // Shows the kcal value, the kcal label, a middle dot and the formatted weight.
        binding.title.text = "${product.kcal} ${getString(R.string.kcal_label)} \u00b7 ${product.weight.format()}"

        // The listener is registered again on each render and opens the details sheet for the
        // product current at click time.
        binding.image.setOnClickListener {
            ProductDetailsSheet.newInstance(product).show(childFragmentManager, null)
        }
        binding.cartButton.setCount(
            quantity, product.price,
            animate
        )
        // The plus button is disabled from 99 upward: 98 keeps it enabled, 99 disables it.
        binding.cartButton.plusButtonEnabled = quantity < 99
        renderBadges()
        // The favorite flag is taken from the product on every render.
        contentState.value = contentState.value!!.let {
            it.copy(product.isFavorite, it.loadingValue, it.changingValue, it.enabled)
        }
    }

    /**
     * The header is cleared first, so repeated updateViews calls never duplicate badges. An image
     * badge with both width and height gets a width of the badge height dimension times
     * width/height: for example, a 24 px dimension and a 60 by 20 badge give 72 px. Without both
     * sizes, the image uses FIT_CENTER, wrap-content width and the fixed height. Text badges
     * always use the default params. Every badge after the first gets a start margin.
     */
    private fun renderBadges() {
        binding.header.removeAllViews()
        val viewHeight = resources.getDimensionPixelSize(R.dimen.badge_height)
        val defaultParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            viewHeight
        )
        product.badges.forEachIndexed { index, badge ->
            if (badge.image != null) {
                val badgeLayout = LayoutInflater.from(context).inflate(R.layout.layout_badge_image, binding.header, false)
                val imageView = badgeLayout as ImageView
                badge.width?.let { width ->
                    badge.height?.let { height ->
                        val imageWidth = (viewHeight * getAspectRatio(width, height)).toInt()
                        val imageHeight = viewHeight
                        imageView.loadImage(
                            url = badge.image,
                            placeholder = null,
                            error = null,
                            width = imageWidth,
                            height = imageHeight
                        )
                    }
                } ?: run {
                    imageView.loadImage(
                        url = badge.image,
                        placeholder = null,
                        error = null,
                        scaleType = ImageView.ScaleType.FIT_CENTER,
                    )
                    imageView.layoutParams = defaultParams
                }
                binding.header.addView(imageView)
                if (index != 0) {
                    (imageView.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                        marginStart = resources.getDimensionPixelSize(R.dimen.badge_margin)
                    }
                }
            } else {
                val badgeLayout = LayoutInflater.from(context).inflate(R.layout.layout_badge_text, binding.header, false)
                val textView = badgeLayout as TextView
                textView.text = badge.title
                textView.layoutParams = defaultParams
                binding.header.addView(textView)
                if (index != 0) {
                    (textView.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                        marginStart = resources.getDimensionPixelSize(R.dimen.badge_margin)
                    }
                }
            }
        }
    }

    private fun getAspectRatio(width: Int, height: Int): Float {
        return width.toFloat() / height.toFloat()
    }

    /**
     * The placeholder drawable is used both while loading and on error. Clicking the banner opens
     * the photo viewer with the single image at index 0, and does nothing when the image is null.
     */
    private fun setupImage() {
        binding.banner.loadImage(
            url = product.image,
            placeholder = R.drawable.product_placeholder,
            error = R.drawable.product_placeholder,
            scaleType = ImageView.ScaleType.FIT_CENTER,
        )
        binding.banner.setOnClickListener {
            product.image?.let {
                startActivity(
                    PhotoViewerActivity.createIntent(
                        requireContext(),
                        listOf(it),
                        0
                    )
                )
            }
        }
    }

    companion object Factory {

        private const val EXTRA_IS_GIFT = "EXTRA_IS_GIFT"
        private const val EXTRA_QUANTITY = "EXTRA_QUANTITY"

        /**
         * The product is stored under the key "product", which onViewCreated reads back.
         */
        fun newInstance(product: Product, isGift: Boolean, quantity: Int): ProductFragment {
            return ProductFragment().apply {
                arguments = bundleOf(
                    "product" to product,
                    EXTRA_IS_GIFT to isGift,
                    EXTRA_QUANTITY to quantity
                )
            }
        }
    }

    /**
     * The decrease button follows the same rule as onRemoveClick: one matching cart line is
     * removed directly, and otherwise the picker is shown.
     */
    private fun editCartItems() {
        val cart = viewModel.cartHolder.getCartData().cart
        val items = cart.productItems(product.id)
        if (items.size == 1) {
            viewModel.removeFromCart(product.id, items.first().selectedModifiers())
        } else {
            SelectCartItemFragment
                .newInstance(product.id)
                .show(childFragmentManager, null)
        }
    }

    /**
     * Sends a favorite change for the current product; the result comes back through the favorite
     * observer.
     */
    fun refreshProduct() {
        viewModel.changeFavorite(product)
    }

    /**
     * The modifier sheet result adds the product with the chosen modifiers.
     */
    override fun onItemsChanged(productId: Int, selectedModifiers: List<SelectedModifier>) {
        viewModel.updateQuantity(productId, selectedModifiers)
    }

    /**
     * The picker result removes exactly the chosen cart line, with its modifiers.
     */
    override fun onProductChosen(item: CartProduct) {
        viewModel.removeFromCart(item.productId, item.selectedModifiers())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?): ProductDetailBinding {
        return ProductDetailBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle, or a missing product in it, throws IllegalStateException.
        arguments?.let { BundleUtils.getParcelableCompat(it, "product", Product::class.java) }?.let {
            updateProduct(it)
        } ?: throw IllegalStateException()
        // The card stays invisible until the details observer receives Success.
        productCardView.isInvisible = true
        binding.flipper.showLoadingState()
        // Initialization is deferred by a short delay after the loading state is shown. The
        // observers, first updateViews() and loadProduct() all run from initScreen(), so nothing
        // bound to the view is touched before then. The coroutine uses the view's lifecycleScope,
        // so the block is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            initScreen()
        }
    }

    override fun onDestroy() {
        // An empty fragment result is sent under this request key every time the fragment is
        // destroyed, so any listener registered for that key is notified.
        setFragmentResult("com.telvavik.yakitoriya.ui.catalog.req_product_card", Bundle())
        super.onDestroy()
    }
}
