/*
 * Shows a single summary line for the cart, the position count and the total kcal, rebuilt each
 * time cartLiveData emits while the lifecycle owner is active. view and root return the same
 * inflated view.
 */
package app.cart.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.base.PluralIds
import app.base.StringRes
import app.binding.SingleTextFrameBinding
import app.repository.CartStore
import com.telvavik.yakitoriya.data.remote.response.CartData

internal class CartSummaryView(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val cartHolder: CartStore,
) {

    private val binding = SingleTextFrameBinding.inflate(LayoutInflater.from(context))

    val view: View
        get() = binding.root

    val root: View
        get() = view

    init {
        cartHolder.cartLiveData.observe(lifecycleOwner) { cartData ->
            val count = cartData.cart.getAllCartProducts().size
            // count is passed twice: once to choose the plural form and once as the format
            // argument.
            val quantity = context.resources.getQuantityString(
                PluralIds.cartPositionCount,
                count,
                count,
            )
            binding.textView.text = quantity + "/" + buildKcalSummary(cartData)
        }
    }

    private fun buildKcalSummary(cartData: CartData): String {
        // Example: two portions at 150 kcal plus one at 300 give 600.
        val total = cartData.cart.getAllCartProducts().sumOf { it.kcal * it.quantity }
        return context.getString(StringRes.kcalSummary, total.toString())
    }
}
