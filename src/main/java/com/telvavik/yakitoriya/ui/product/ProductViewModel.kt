/*
 * Loads a product together with its recommendations and toggles its favorite flag, publishing each
 * result through LiveData. loadProduct zips two repository Singles into one Data value delivered
 * to details. changeFavorite sends an add or remove request and delivers to favorite a copy of the
 * product with the flag flipped. Both requests run through runSingleInteractor, and disposable
 * tracks only the favorite request.
 */
package com.telvavik.yakitoriya.ui.product

import app.analytics.Analytics2
import androidx.lifecycle.MutableLiveData
import app.base2.CartViewModel2
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.remote.response.base.EmptyResponse
import io.reactivex.rxjava3.core.Single
import interactor.LiveDataBinder
import io.reactivex.rxjava3.disposables.Disposable
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.ProductRepository
import state.ResultState

class ProductViewModel(
    private val productRepository: ProductRepository,
    cartRepository: CartRepository, cartHolder: CartStore,
    private val analytics: Analytics2
) : CartViewModel2(cartRepository, cartHolder) {

    val details = MutableLiveData<ResultState<Data>>()
    val favorite = MutableLiveData<ResultState<Product>>()
    /**
     * It starts disposed so that the first changeFavorite call is not ignored.
     */
    private var disposable = Disposable.disposed()

    fun loadProduct(id: Int) {
        val product = productRepository.fetchProduct(id)
        val recommendations = productRepository.fetchRecommendations(id)
        // zip emits only after both requests succeed; an error in either one fails the whole load.
        val zipped = Single.zip(product, recommendations) { loaded: Product, list: List<Product> -> Data(loaded, list) }
        runSingleInteractor(LiveDataBinder(zipped, details))
    }

    fun changeFavorite(product: Product) {
        // Ignore the call while a previous favorite request is still running
        if (!disposable.isDisposed()) return
        val request = if (product.isFavorite) {
            productRepository.removeFavorite(product.id)
        } else {
            // The analytics event fires only after the add request succeeds; removing a favorite
            // logs nothing.
            val consumer = { _: EmptyResponse ->
                analytics.logAddToFavourites(product.id.toString(), product.title.toString())
            }
            productRepository.addFavorite(product.id).doOnSuccess { consumer(it) }
        }
        // The product is copied rather than changed, so a favorite product becomes a copy with
        // isFavorite false once removal succeeds.
        val toggle = { _: EmptyResponse -> product.copy(isFavorite = !product.isFavorite) }
        val mapped = request.map(toggle)
        val binder = LiveDataBinder(mapped, favorite)
        // Keeping the returned handle is what feeds the isDisposed check at the top of this
        // method.
        disposable = runSingleInteractor(binder)
    }

    data class Data(val product: Product, val recommendations: List<Product>)
}
