/*
 * Shows one menu selection as a product grid. onViewCreated wires the toolbar, the retry and the
 * adapter, then asks the view model for the selection whose id came in the arguments. The
 * selection result drives the flipper and, on success, the toolbar title and the grid. Cart
 * buttons on each product go through CartProductActions, changes from the cart item picker come
 * back through the two listener methods, and a failed removal shows a snackbar.
 */
package menuselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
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
import com.telvavik.yakitoriya.ui.menuselection.MenuSelectionViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import state.ResultState
import state.ViewState
import ui.catalog.CartProductActions
import ui.catalog.GridLayoutBuilder
import ui.catalog.ProductGridAdapter
import ui.catalog.ProductItems

/**
 * A menu selection opened from a story: its name and its products, with the catalog's cart
 * buttons.
 */
class MenuSelectionFragment : Hilt_MenuSelectionFragment<FlipperToolbarBinding>(), ItemsCallback,
    SelectCartItemFragment.Listener {

    companion object {
        private const val ARG_SELECTION_ID = "selection_id"

        fun newInstance(selectionId: Int?) = MenuSelectionFragment().apply {
            arguments = bundleOf(ARG_SELECTION_ID to selectionId)
        }
    }

    private val viewModel: MenuSelectionViewModel by viewModels()

    private lateinit var productsAdapter: ProductGridAdapter

    /**
     * Read once, on first use after the arguments are set; getInt returns 0 when the id is absent
     * or null, so newInstance(null) asks for selection 0.
     */
    private val selectionId: Int by lazy { requireArguments().getInt(ARG_SELECTION_ID) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FlipperToolbarBinding =
        FlipperToolbarBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        binding.toolbar.setNavigationOnClickListener { router.popFragment() }
        // A retry repeats the same load that the end of onViewCreated starts.
        binding.flipper.setRetryMethod { viewModel.loadSelection(selectionId) }

        // Built here and not at construction because it needs viewLifecycleOwner, which exists
        // only once the view does.
        productsAdapter = ProductGridAdapter(viewModel.cartHolder, viewLifecycleOwner, CartProductActions(this, router, viewModel))
        // Two columns until the first successful result replaces the layout manager with the one
        // GridLayoutBuilder returns.
        binding.list.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.list.adapter = productsAdapter

        viewModel.selection.observe(viewLifecycleOwner) { result ->
            binding.flipper.applyResultState(result)
            if (result is ResultState.Success) {
                binding.toolbar.title = result.data.name
                // Large-image products take the grid's whole row, as in the catalog.
                val (items, layoutManager) = GridLayoutBuilder.buildGridItems(requireContext(), result.data.products.map { ProductItems.ProductItem(it to ProductStates.default) })
                binding.list.layoutManager = layoutManager
                productsAdapter.setProducts(items, items.size)
                // An empty selection still counts as success, so the empty state is set after
                // applyResultState has shown its state.
                if (items.isEmpty()) binding.flipper.showEmptyState()
            }
        }
        viewModel.removeResultState.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.ErrorState) {
                // When the error yields no message of its own, the generic connection message is
                // shown.
                binding.list.showSnackbar(state.error.getErrorMessage() ?: getString(R.string.error_internet_message))
            }
        }
        viewModel.loadSelection(selectionId)
    }

    override fun onItemsChanged(productId: Int, selectedModifiers: List<SelectedModifier>) {
        // Both callbacks name a cart entry by the product id together with its selected modifiers.
        viewModel.updateQuantity(productId, selectedModifiers)
    }

    override fun onProductChosen(product: CartProduct) {
        viewModel.removeFromCart(product.productId, product.selectedModifiers())
    }
}
