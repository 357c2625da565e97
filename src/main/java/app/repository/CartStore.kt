/*
 * Keeps the current cart and its settings in memory and republishes them as RxJava streams and
 * LiveData. updateCart and updateCartSettings write to both a field, for synchronous getters, and
 * a BehaviorSubject, so new observers get the latest value at once. Cart updates compare the old
 * and new contents to decide whether to signal a change, and cartStateLiveData pairs the two
 * subjects.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.telvavik.yakitoriya.data.model.Cart
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.data.remote.response.CartData
import com.telvavik.yakitoriya.data.remote.response.CartSettingsWrap
import com.telvavik.yakitoriya.utils.ModifierFormatter
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class CartStore {

    private val cartSubject = BehaviorSubject.createDefault(CartData())

    @Volatile
    private var cartData: CartData = CartData()

    private var cartSettings: CartSettingsWrap = CartSettingsWrap()
    private val cartSettingsSubject = BehaviorSubject.createDefault(CartSettingsWrap())

    private val contentsChangedSubject = PublishSubject.create<Empty>()

    val cartSettingsChanged: Observable<Empty>
        get() {
            return cartSettingsChangedSubject
        }

    val cartLiveData: LiveData<CartData>
        get() {
            // Each read builds a new LiveData. LATEST backpressure keeps only the newest cart when
            // the observer falls behind.
            return LiveDataReactiveStreams.fromPublisher(cartSubject.toFlowable(BackpressureStrategy.LATEST))
        }

    val contentsChanged: Observable<Empty>
        get() {
            return contentsChangedSubject
        }

    val cartSettingsLiveData: LiveData<Empty>
        get() {
            return LiveDataReactiveStreams.fromPublisher(cartSettingsChangedObservable.toFlowable(BackpressureStrategy.LATEST))
        }

    val cartSettingsChangedObservable: Observable<Empty>
        get() {
            // skip(1) drops the value the BehaviorSubject replays on subscribe, so only later
            // updateCartSettings calls emit.
            return cartSettingsSubject.skip(1L).map { Empty }
        }

    val cartStateLiveData: LiveData<CartWithSettings>
        get() {
            // Both subjects start with defaults, so combineLatest emits at once and then again on
            // every cart or settings update.
            return LiveDataReactiveStreams.fromPublisher(
                Observable.combineLatest(
                    cartSubject,
                    cartSettingsSubject,
                    { cart, settings -> CartWithSettings(cart, settings) })
                    .toFlowable(BackpressureStrategy.LATEST)
            )
        }

    private data class CartContentsItem(
        val productId: Int,
        val modifiers: List<SelectedModifier>,
        val quantity: Int,
    )

    private val cartSettingsChangedSubject = PublishSubject.create<Empty>()

    var position = 0

    private fun emitIfContentsChanged(oldCart: Cart, newCart: Cart) {

        val oldContentsItems = toContentsItems(oldCart)
        val newContentsItems = toContentsItems(newCart)

        if (oldContentsItems != newContentsItems) {
            cartSettingsChangedSubject.onNext(Empty)
        }
    }

    /**
     * A set ignores item order and duplicate lines. Quantity and modifiers are part of each item,
     * so changing either one counts as a contents change.
     */
    private fun toContentsItems(cart: Cart) = cart.getAllCartProducts()
        .map {
            CartContentsItem(
                productId = it.productId,
                modifiers = it.selectedModifiers(),
                quantity = it.quantity,
            )
        }
        .toSet()

    fun emitIfProductIdsChanged(oldCart: Cart, newCart: Cart): Unit {

        // Only the set of product ids is compared. Carts [1, 1, 2] and [2, 1] match and emit
        // nothing, and a change to quantity alone also emits nothing.
        val newProductIds = newCart.getAllCartProducts()
            .map { it.productId }
            .toSet()

        val oldProductIds = oldCart.getAllCartProducts()
            .map { it.productId }
            .toSet()

        if (newProductIds != oldProductIds) {
            contentsChangedSubject.onNext(Empty)
        }
    }

    fun getCartData(): CartData = cartData

    /**
     * Null modifiers are matched as an empty list. The first item with the same id and matching
     * modifiers gives the quantity, and no match gives 0.
     */
    fun findQuantity(productId: Int, modifiers: List<SelectedModifier>?): Int {
        return getCartData()
            .cart
            .getAllItems()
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

        // The old cart is read before cartData is overwritten, so the comparison below sees both
        // versions.
        val oldData = getCartData()

        cartSubject.onNext(data)
        cartData = data

        emitIfContentsChanged(oldData.cart, getCartData().cart)
    }

    fun updateCartSettings(value: CartSettingsWrap) {
        cartSettings = value
        cartSettingsSubject.onNext(value)
    }
}
