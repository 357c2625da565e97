package app.cart.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.binding.SingleTextFrameBinding
import app.repository.CartStore
import com.telvavik.yakitoriya.R

/**
 * Header of the spices block of the cart, with the number of spices in the cart.
 */
class CartHeaderView(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    cartHolder: CartStore,
) {

    private val binding = SingleTextFrameBinding.inflate(LayoutInflater.from(context))

    fun getRoot(): View = binding.root

    init {
        // Tied to lifecycleOwner, so updates stop once it is destroyed.
        cartHolder.cartLiveData.observe(lifecycleOwner) { cartData ->
            binding.textView.text = context.getString(R.string.cart_spices_header, cartData.cart.spices.size)
        }
    }
}
