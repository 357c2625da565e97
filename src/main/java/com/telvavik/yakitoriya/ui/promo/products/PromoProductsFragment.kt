/*
 * Shows the products of one promotion in a paged grid and lets the user add them to the cart or
 * remove them. onViewCreated builds the grid adapter, routes its click, add and remove callbacks
 * to the view model or to sheets, and observes state and product LiveData before starting
 * pagination with the promo id from the arguments. Adding a product that has modifier categories
 * goes through a modifier dialog, which answers via onItemsChanged. Removing a product with other
 * than exactly one cart line goes through a selection sheet, which answers via onProductChosen.
 */
package com.telvavik.yakitoriya.ui.promo.products

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.telvavik.yakitoriya.R
import app.base2.DataResult
import app.binding.FlipperRecyclerBinding
import app.fragment.ItemsCallback
import app.fragment.ModifierDialog
import app.preferences.AppPreferences
import app.util.getErrorMessage
import app.util.showSnackbar
import cartselect.SelectCartItemFragment
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.SelectedModifier as CartSelectedModifier
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.ProductStates
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import com.telvavik.yakitoriya.ui.product.ProductSheetFragment
import com.telvavik.yakitoriya.ui.promo.products.PromoProductsViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import javax.inject.Inject
import state.ViewState
import ui.catalog.GridLayoutBuilder
import ui.catalog.ProductActionListener
import ui.catalog.ProductGridAdapter
import ui.catalog.ProductItems

class PromoProductsFragment :
    Hilt_PromoProductsFragment<FlipperRecyclerBinding>(),
    ItemsCallback,
    SelectCartItemFragment.Listener {

    @Inject
    lateinit var presenter: AppPreferences

    private val viewModel: PromoProductsViewModel by viewModels()
    private lateinit var gridProductsAdapter: ProductGridAdapter
    /**
     * Read lazily from the arguments written by newInstance; it falls back to 0 when the arguments
     * or the key are missing.
     */
    private val promoId by lazy { arguments?.getInt(PromoProductsFragment.PROMO_ID, 0) ?: 0 }

    /**
     * Set before each add or remove, and cleared by the cart observer on the next cart emission.
     */
    private var activePendingProductId: Int? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FlipperRecyclerBinding.inflate(inflater, container, false)

    private fun onNavigationClick(view: View) {
        navigator.popFragment()
    }

    private fun removeProductFromCart(productId: Int) {
        activePendingProductId = productId

        // Collects every cart line with this product id, for example two lines of the same product
        // with different modifiers.
        val variations = viewModel.cartHolder.getCartData().cart.items
            .filter { it.productId == productId }

        // A single cart variation can be removed directly; otherwise let the user pick one
        if (variations.size == 1) {
            // With exactly one line, its own modifiers identify what to remove; zero lines, like
            // two or more, fall to the selection sheet.
            val first = variations.first()
            viewModel.removeFromCart(productId, first.selectedModifiers())
        } else {
            SelectCartItemFragment.newInstance(productId).show(childFragmentManager, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.addSystemInsetsPadding()
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        gridProductsAdapter = ProductGridAdapter(viewModel.cartHolder, viewLifecycleOwner, object : ProductActionListener {
            override fun onItemClick(product: Product) {
                val bottomSheet = ProductSheetFragment.newInstance(product)
                navigator.openFragment(bottomSheet)
                // Commits the pending sheet transaction at once instead of leaving it queued on
                // the main thread.
                requireActivity().supportFragmentManager.executePendingTransactions()
            }

            override fun onAddClick(product: Product) {
                activePendingProductId = product.id
                // A product with modifier categories needs a choice first, and the dialog reports
                // it through onItemsChanged; otherwise the quantity changes by id alone.
                if (product.modifierCategories.isNotEmpty()) {
                    ModifierDialog.ProductOptionsSheetFactory
                        .newInstance(product)
                        .show(childFragmentManager, null)
                } else {
                    viewModel.updateQuantity(product.id)
                }
            }

            override fun onRemoveClick(product: Product) {
                removeProductFromCart(product.id)
            }
        })
        // Gives the grid an empty list before the first page arrives.
        gridProductsAdapter.setProducts(emptyList(), 0)
        viewModel.cartHolder.cartLiveData.observe(viewLifecycleOwner) {
            // The emitted cart is not read; the emission only clears the pending id.
            activePendingProductId?.let {
                activePendingProductId = null
            }
        }
        binding.recyclerView.adapter = gridProductsAdapter
        // The first state observer drives the flipper and the loading flag.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { handleViewState(it as ViewState?) }
        viewModel.productsLiveData.observe(viewLifecycleOwner) { handleProductsLoaded(it as DataResult<*>) }
        // This second observer of the same LiveData only shows a snackbar for errors, so every
        // emission reaches both handlers.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { handleError(it as ViewState?) }
        viewModel.startPagination(binding.recyclerView, promoId)
    }

    private fun handleViewState(state: ViewState?) {
        val isLoading = state is ViewState.LoadingState
        if (isLoading) binding.flipper.showLoadingState()
        if (state is ViewState.ErrorState) {
            binding.flipper.setStateError(state)
            binding.flipper.setRetryMethod { viewModel.startPagination(binding.recyclerView, promoId) }
        }
        if (state is ViewState.Success) binding.flipper.showDataState()
        // Only LoadingState sets this to true; error, success and null set it to false.
        viewModel.loading = isLoading
    }

    private fun handleProductsLoaded(data: DataResult<*>) {
        (data.value as ListResponse<Product>?)?.let {
            // Takes the total item count from the response, so a total of 40 sets the threshold to
            // 40.
            viewModel.threshold = it.data.total
            showProducts(it.data.items)
        }
    }

    private fun handleError(state: ViewState?) {
        if (state is ViewState.ErrorState) {
            // Uses the generic network message when the throwable gives no message of its own.
            val message = state.throwable.getErrorMessage() ?: getString(R.string.error_internet_message)
            binding.recyclerView.showSnackbar(message)
        }
    }

    private fun showProducts(products: List<Product>) {
        val context = requireContext()
        val productItemObjs = products.map {
            ProductItems.ProductItem(it to ProductStates.default)
        }
        // The returned pair holds the grid items first and a matching layout manager second.
        val gridLayouts = GridLayoutBuilder.buildGridItems(context, productItemObjs)
        with(binding.recyclerView) {
            layoutManager = gridLayouts.second
        }
        gridProductsAdapter.setProducts(gridLayouts.first, products.size)
        gridProductsAdapter.setProducts(gridLayouts.first, gridLayouts.first.size)
    }

    companion object {

        /**
         * The argument key shared by newInstance and the promoId lookup.
         */
        private const val PROMO_ID = "promo_id"

        fun newInstance(promoId: Int): PromoProductsFragment = PromoProductsFragment().apply {
            arguments = Bundle().apply {
                putInt(PROMO_ID, promoId)
            }
        }
    }

    /**
     * The cart line picked in the selection sheet is removed with its own modifiers.
     */
    override fun onProductChosen(item: CartProduct) {
        // The chosen line's modifiers pick out that exact variation among the product's cart
        // lines.
        viewModel.removeFromCart(item.productId, item.selectedModifiers())
    }

    /**
     * The callback from the modifier dialog, passing on the product id with the modifiers the user
     * picked.
     */
    override fun onItemsChanged(productId: Int, selectedModifiers: List<CartSelectedModifier>) {
        viewModel.updateQuantity(productId, selectedModifiers)
    }
}
