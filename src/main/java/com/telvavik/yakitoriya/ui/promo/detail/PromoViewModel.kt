/*
 * Loads a promo, by id, by code or from a Promo already in hand, together with its products, and
 * posts the pair to promoResult. Each load method builds a Single and hands it to
 * runSingleInteractor through a LiveDataBinder bound to that same LiveData. Promo-code handling is
 * separate: one method stores the code in preferences, another sends it to the cart.
 */
package com.telvavik.yakitoriya.ui.promo.detail

import androidx.lifecycle.MutableLiveData
import app.base2.CartViewModel2
import com.telvavik.yakitoriya.data.model.Promo
import io.reactivex.rxjava3.core.Single
import interactor.ViewStateObservableLoadAction as CartLoadState
import interactor.LiveDataBinder
import app.preferences.AppPreferences
import app.repository.CartRepository
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.Product
import state.ResultState
import app.repository.ProductRepository
import app.repository.PromoRepository

class PromoViewModel(
    private val productRepository: ProductRepository,
    private val promoRepository: PromoRepository,
    private val preferencesStorage: AppPreferences,
    private val cartRepository: CartRepository,
    cartHolder: CartStore
) : CartViewModel2(cartRepository, cartHolder) {

    /**
     * All three load methods post here, so observers cannot tell which call produced a value.
     */
    val promoResult = MutableLiveData<ResultState<PromoWithProducts>>()

    fun loadPromoById(promoId: Int) {
        val promoRequest = promoRepository.getPromo(promoId)
        val single = promoRequest.flatMap { promo ->
            loadPromoProducts(promo).map {
                PromoWithProducts(promo, it)
            }
        }
        runSingleInteractor(LiveDataBinder(single, promoResult))
    }

    /**
     * No promo request is made; a promo that has a code gets an empty product list at once.
     */
    fun loadPromoDetail(promo: Promo) {
        val productsRequest = loadPromoProducts(promo)
        val single = productsRequest.map {
            PromoWithProducts(promo, it)
        }

        runSingleInteractor(LiveDataBinder(single, promoResult))
    }

    fun loadPromoByCode(promoCode: String) {
        val promoRequest = promoRepository.getPromoByCode(promoCode)
        val single = promoRequest.flatMap { promo ->
            loadPromoProducts(promo).map {
                PromoWithProducts(promo, it)
            }
        }

        runSingleInteractor(LiveDataBinder(single, promoResult))
    }

    fun savePromoCode(promoCode: String) {
        preferencesStorage.setPromoCode(promoCode)
    }

    /**
     * A null code is passed to the repository unchanged, and the result is bound to the inherited
     * checkoutState rather than promoResult.
     */
    fun applyPromoCode(promoCode: String?) {
        val request = cartRepository.setPromocode(promoCode)
        val single = CartLoadState(request, null, checkoutState)
        runInteractor(single)
    }

    // Products are only loaded for promos without a promo code.
    private fun loadPromoProducts(promo: Promo): Single<List<Product>> = when {
        // Both null and "" count as having no code, so a promo with promocode "" still fetches up
        // to 6 products filtered by its id.
        promo.promocode.isNullOrEmpty() -> productRepository.fetchProducts(
            limit = 6,
            promoId = promo.id
        ).map {
            it.data.data.items
        }
        else -> Single.just(emptyList())
    }

    class PromoWithProducts(
        val promo: Promo,
        val products: List<Product>
    )
}
