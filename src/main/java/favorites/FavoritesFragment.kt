/*
 * onViewCreated builds the toolbar, the state flipper and a two-column product grid, registers the
 * observers, and then starts pagination on the list. Each page that arrives is appended to the
 * adapter. Pagination states set the view model's loading flag and show errors. An empty event or
 * a retry clears everything and loads page 0 again. Cart changes from product cards and from the
 * cart-item picker go back to FavoritesViewModel.
 */
package favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseBindingFragment
import app.binding.FlipperToolbarBinding
import app.fragment.ItemsCallback
import app.util.getErrorMessage
import app.util.showSnackbar
import cartselect.SelectCartItemFragment
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.ProductStates
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.ui.favorites.FavoritesViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import state.ViewState
import ui.catalog.CartProductActions
import ui.catalog.ProductGridAdapter
import ui.catalog.ProductItems

/**
 * The user's favourite products, paged from the server (products of category -1), with the same
 * cart buttons as the catalog. A favourite changed on a product card reloads the list.
 */
class FavoritesFragment : Hilt_FavoritesFragment<FlipperToolbarBinding>(), ItemsCallback,
    SelectCartItemFragment.Listener {

    companion object {
        fun newInstance() = FavoritesFragment()
    }

    private val viewModel: FavoritesViewModel by viewModels()

    private lateinit var productsAdapter: ProductGridAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FlipperToolbarBinding =
        FlipperToolbarBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        binding.toolbar.setTitle(R.string.favorites_title)
        binding.toolbar.setNavigationOnClickListener { router.popFragment() }
        binding.flipper.textEmpty.setText(R.string.favorites_empty)
        binding.flipper.setRetryMethod { reload() }

        productsAdapter = ProductGridAdapter(viewModel.cartHolder, viewLifecycleOwner, CartProductActions(this, router, viewModel))
        binding.list.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.list.adapter = productsAdapter

        observeViewModel()
        binding.flipper.showLoadingState()
        // The paginator asks for the first page as soon as it is attached to the empty list.
        viewModel.setupPagination(binding.list)
    }

    private fun observeViewModel() {
        viewModel.productsLiveData.observe(viewLifecycleOwner) { result ->
            val page = result.getContentIfNotHandled() ?: return@observe
            viewModel.totalCount = page.data.total
            val items = page.data.items.map { ProductItems.ProductItem(it to ProductStates.default) }
            // The inserted range starts after the items already shown: with 20 on screen and a
            // page of 10, positions 20 to 29 are announced.
            val start = productsAdapter.itemCount
            productsAdapter.addProducts(items)
            productsAdapter.notifyItemRangeInserted(start, items.size)
            // The empty state appears only when nothing is listed even after this page, such as a
            // first page with no items.
            if (productsAdapter.itemCount == 0) {
                binding.flipper.showEmptyState()
            } else {
                binding.flipper.showDataState()
            }
        }
        viewModel.paginationLiveData.observe(viewLifecycleOwner) { state ->
            viewModel.loading = state is ViewState.LoadingState
            if (state is ViewState.ErrorState) {
                // With nothing listed, the error takes the whole screen, where retry runs reload.
                // With items listed, a snackbar keeps them visible and uses the generic connection
                // message when the error gives none.
                if (productsAdapter.itemCount == 0) {
                    binding.flipper.setStateError(state)
                } else {
                    binding.list.showSnackbar(state.error.getErrorMessage() ?: getString(R.string.error_internet_message))
                }
            }
        }
        // An empty event restarts the list from page 0.
        viewModel.emptyEvent.observe(viewLifecycleOwner) { reload() }
        viewModel.removeResultState.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.ErrorState) {
                binding.list.showSnackbar(state.error.getErrorMessage() ?: getString(R.string.error_internet_message))
            }
        }
    }

    /**
     * Clears the grid and raises the total to Int.MAX_VALUE until a page reports the real one.
     * Then it shows loading and asks for page 0.
     */
    private fun reload() {
        productsAdapter.clearProducts()
        viewModel.totalCount = Int.MAX_VALUE
        binding.flipper.showLoadingState()
        viewModel.loadPage(0)
    }

    override fun onItemsChanged(productId: Int, selectedModifiers: List<SelectedModifier>) {
        viewModel.updateQuantity(productId, selectedModifiers)
    }

    /**
     * A cart item picked in SelectCartItemFragment is removed from the cart together with its
     * chosen modifiers.
     */
    override fun onProductChosen(product: CartProduct) {
        viewModel.removeFromCart(product.productId, product.selectedModifiers())
    }
}
