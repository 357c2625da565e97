package ui.catalog

import androidx.fragment.app.Fragment
import app.base2.CartViewModel2
import app.fragment.ModifierDialog
import cartselect.SelectCartItemFragment
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.ui.product.ProductSheetFragment
import com.telvavik.yakitoriya.utils.NavigationController

/**
 * The product grid's buttons on a list screen: a tap opens the product card, "+" adds the dish (or
 * asks for its options first), "-" takes a single cart line off or lets the user pick the line.
 */
class CartProductActions(
    private val fragment: Fragment,
    private val router: NavigationController,
    private val viewModel: CartViewModel2,
) : ProductActionListener {

    override fun onItemClick(product: Product) {
        router.openFragment(ProductSheetFragment.newInstance(product))
    }

    override fun onAddClick(product: Product) {
        if (product.modifierCategories.isNotEmpty()) {
            ModifierDialog.newInstance(product).show(fragment.childFragmentManager, null)
        } else {
            viewModel.updateQuantity(product.id)
        }
    }

    override fun onRemoveClick(product: Product) {
        val lines = viewModel.cartHolder.getCartData().cart.items.filter { it.productId == product.id }
        // One cart line is taken off directly; with several the user picks the line.
        if (lines.size == 1) {
            viewModel.removeFromCart(product.id, lines.first().selectedModifiers())
        } else {
            SelectCartItemFragment.newInstance(product.id).show(fragment.childFragmentManager, null)
        }
    }
}
