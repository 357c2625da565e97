/*
 * Sends cart requests through CartRepository and pushes their outcome into LiveData for the
 * screen. Each public method builds a CartLoadState from one repository call, a result LiveData
 * that may be null, and a ViewState LiveData. It then hands that CartLoadState to runInteractor,
 * so its Disposable is cleared together with the view model. Most calls report their state into
 * removeResultState; checkout alone reports into checkoutState.
 */
package app.base2

import androidx.lifecycle.MutableLiveData
import app.repository.CartRepository
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.data.remote.response.CartData
import state.ViewState
import interactor.ViewStateObservableLoadAction as CartLoadState

/**
 * Abstract, so a concrete subclass supplies the repository and store. Every method except checkout
 * and clearCart is open for overriding.
 */
abstract class CartViewModel2
    (
    private val cartRepository: CartRepository,
    val cartHolder: CartStore

) : DisposingViewModel() {

    // Passed as the result target of removeFromCart only.
    private val addResultState: MutableLiveData<CartData> = MutableLiveData<CartData>()
    // Passed as the result target of updateQuantity only.
    private val updateResultState: MutableLiveData<CartData> = MutableLiveData<CartData>()
    val removeResultState: MutableLiveData<ViewState> = MutableLiveData<ViewState>()
    val checkoutState: MutableLiveData<ViewState> = MutableLiveData<ViewState>()

    // Passes 0 as the second argument of enqueueCartRequest and no result LiveData, so only
    // removeResultState reflects this request.
    open fun addItems(cartId: Int, items: List<SelectedModifier>?) {
        run {
            runInteractor(
                CartLoadState(
                    cartRepository.enqueueCartRequest(
                        cartId,
                        0,
                        items
                    ), null, removeResultState
                )
            )
        }

    }


    fun checkout() {
        run {
            runInteractor(
                CartLoadState(
                    cartRepository.fetchCart(), null, checkoutState
                )
            )
        }
    }


    // Calls decreaseItemQuantity; observers of addResultState see this call's results.
    open fun removeFromCart(productId: Int, items: List<SelectedModifier>? = null) {
        run {
            runInteractor(
                CartLoadState(
                    cartRepository.decreaseItemQuantity(productId, items),
                    addResultState,
                    removeResultState
                )
            );
        }
    }


    open fun updateQuantity(productId: Int, addItems: List<SelectedModifier>? = null) {
        run {
            runInteractor(
                CartLoadState(
                    cartRepository.increaseItemQuantity(productId, addItems), updateResultState,
                    removeResultState
                )
            )
        }
    }

    fun clearCart() {
        run {
            // Calls setPromocode with an empty string and no result target; the call's state is
            // reported into removeResultState.
            runInteractor(CartLoadState(cartRepository.setPromocode(""), null, removeResultState))
        }
    }
}
