package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.c0_2
import com.telvavik.yakitoriya.data.model.Cart
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.Modifier
import com.telvavik.yakitoriya.data.remote.response.CartData
import com.telvavik.yakitoriya.data.remote.response.CartSettingsWrap
import com.telvavik.yakitoriya.utils.ModifierFormatter
import he.j_2

/**
 * Holds the current cart and cart settings, and publishes their changes as streams and LiveData.
 */
class CartStore {

    private val cartSubject = df.a_2.d0(CartData())

    /**
     * Volatile so a read from another thread sees the latest cart assigned in updateCart.
     */
    @Volatile
    private var cartData: CartData = CartData()

    private var cartSettings: CartSettingsWrap = CartSettingsWrap()
    private val cartSettingsSubject = df.a_2.d0(CartSettingsWrap())

    private val contentsChangedSubject = df.b_2.c0<Empty>()

    val cartSettingsChanged: j_2<Empty>
        get() {
            return cartSettingsChangedSubject
        }

    val cartLiveData: LiveData<CartData>
        get() {
            return c0_2.a(cartSubject.Z(he.a_2.LATEST))
        }

    val contentsChanged: j_2<Empty>
        get() {
            return contentsChangedSubject
        }

    val cartSettingsLiveData: LiveData<Empty>
        get() {
            return c0_2.a(cartSettingsChangedObservable.Z(he.a_2.LATEST))
        }

    val cartSettingsChangedObservable: j_2<Empty>
        get() {
            return cartSettingsSubject.P(1L).G { Empty }
        }

    val cartStateLiveData: LiveData<CartWithSettings>
        get() {
            return c0_2.a(
                j_2.i(
                    cartSubject,
                    cartSettingsSubject,
                    { cart, settings -> CartWithSettings(cart, settings) })
                    .Z(he.a_2.LATEST)
            )
        }

    /**
     * Equality over product, modifiers and quantity decides whether cart contents changed.
     */
    private data class CartContentsItem(
        val productId: Int,
        val modifiers: List<Modifier>,
        val quantity: Int,
    )

    private val cartSettingsChangedSubject = df.b_2.c0<Empty>()

    var position = 0

    private fun emitIfContentsChanged(oldCart: Cart, newCart: Cart) {

        val oldContentsItems = toContentsItems(oldCart)
        val newContentsItems = toContentsItems(newCart)

        if (oldContentsItems != newContentsItems) {
            cartSettingsChangedSubject.d(Empty)
        }
    }

    /**
     * Set form ignores line order, and identical lines collapse. A reordered cart counts as
     * unchanged.
     */
    private fun toContentsItems(cart: Cart) = cart.allCartProducts
        .map {
            CartContentsItem(
                productId = it.productId,
                modifiers = it.selectedModifiers(),
                quantity = it.quantity,
            )
        }
        .toSet()

    /**
     * Compares product ids only. A quantity or modifier change on an existing product does not
     * emit.
     */
    fun emitIfProductIdsChanged(oldCart: Cart, newCart: Cart): Unit {

        val newProductIds = newCart.allCartProducts
            .map { it.productId }
            .toSet()

        val oldProductIds = oldCart.allCartProducts
            .map { it.productId }
            .toSet()

        if (newProductIds != oldProductIds) {
            contentsChangedSubject.d(Empty)
        }
    }

    fun getCartData(): CartData = cartData

    /**
     * Quantity of the first line with this product and matching modifiers. Null modifiers match as
     * an empty list. Returns 0 when no line matches.
     */
    fun findQuantity(productId: Int, modifiers: List<Modifier>?): Int {
        return getCartData()
            .cart
            .allItems
            .firstOrNull {
                it.productId == productId
                    && ModifierFormatter.modifiersMatch(modifiers.orEmpty(), it.modifiers)
            }
            ?.quantity
            ?: 0
    }

    fun getCartSettings(): CartSettingsWrap = cartSettings

    fun isCartEmpty(): Boolean = this.getCartData().cart.isEmpty()

    fun updateCart(data: CartData) {

        // Captured before overwriting so the comparison below sees the previous cart.
        val oldData = getCartData()

        cartSubject.d(data)
        cartData = data

        emitIfContentsChanged(oldData.cart, getCartData().cart)
    }

    /**
     * The field is set before emitting, so a subscriber reading getCartSettings sees the new
     * value.
     */
    fun updateCartSettings(value: CartSettingsWrap) {
        cartSettings = value
        cartSettingsSubject.d(value)
    }
}
