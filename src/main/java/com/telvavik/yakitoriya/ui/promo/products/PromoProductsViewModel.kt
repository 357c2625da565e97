/*
 * Pages the products of one promo into a RecyclerView. startPagination binds a Paginate helper to
 * the list, and when scrolling nears the end, onLoadMore requests the next page with the adapter's
 * item count as the offset. Results and view states go to productsLiveData and stateLiveData, and
 * the fragment writes loading and threshold back from them.
 */
package com.telvavik.yakitoriya.ui.promo.products

import com.paginate.Paginate
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base2.CartViewModel2
import ui.catalog.ProductGridAdapter
import interactor.ViewStateObservableLoadAction as CartLoadState
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.ProductRepository
import app.util.adapterItemCount

class PromoProductsViewModel(
    private val productRepository: ProductRepository,
    cartRepository: CartRepository,
    cartHolder: CartStore
) : CartViewModel2(cartRepository, cartHolder) {

    var loading: Boolean = false

    val productsLiveData = MutableLiveData<Any>()
    val stateLiveData = MutableLiveData<Any>()

    private var scrollHelper: Paginate? = null
    /**
     * Int.MAX_VALUE means the total is not known, so hasLoadedAllItems stays false until a
     * response sets it.
     */
    var threshold = Int.MAX_VALUE

    fun startPagination(recyclerView: RecyclerView, promoId: Int) {
        // Reset together with unbinding the previous helper, so a retry starts with no known
        // total.
        threshold = Int.MAX_VALUE
        scrollHelper?.unbind()
        scrollHelper = Paginate.with(recyclerView, object : Paginate.Callbacks {
            override fun isLoading(): Boolean {
                return this@PromoProductsViewModel.loading
            }

            override fun onLoadMore() {
                requestProducts(promoId, adapterItemCount(recyclerView.adapter))
            }

            override fun hasLoadedAllItems(): Boolean {
                val adapter = recyclerView.adapter
                if (adapter is ProductGridAdapter) {
                    return adapterItemCount(adapter) >= threshold
                }
                return adapterItemCount(adapter) >= threshold
            }
        }).addLoadingListItem(false).setLoadingTriggerThreshold(20).build()
    }

    private fun requestProducts(promoId: Int, offset: Int) {
        val request = productRepository.fetchProducts(
            promoId = promoId,
            offset = offset
        )
        runInteractor(CartLoadState(request, productsLiveData, stateLiveData))
    }
}
