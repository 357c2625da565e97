/*
 * Feeds a paged product list into productsLiveData and paginationLiveData, and posts emptyEvent
 * when the product repository reports an empty result. setupPagination binds a Paginate instance
 * to a RecyclerView. Its callbacks read loading and totalCount, and on scroll they call loadPage
 * with the adapter's item count as the offset. loadPage replaces any running request with a new
 * one started through runInteractor.
 */
package com.telvavik.yakitoriya.ui.favorites

import com.paginate.Paginate
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base2.CartViewModel2
import app.base2.DataResult
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import state.ViewState
import com.telvavik.yakitoriya.data.model.Empty
import io.reactivex.rxjava3.disposables.Disposable
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.ProductRepository
import interactor.ViewStateObservableLoadAction as PageRequest
import app.input.RxUtils
import app.util.itemCountOrZero as itemCount

class FavoritesViewModel(
    private val productRepository: ProductRepository,
    cartRepository: CartRepository,
    cartHolder: CartStore,
) : CartViewModel2(cartRepository, cartHolder) {

    private var paginator: Paginate? = null

    var loading: Boolean = false
    /**
     * Starts at Int.MAX_VALUE, so hasLoadedAllItems stays false until this is lowered to a real
     * total.
     */
    var totalCount: Int = Int.MAX_VALUE

    val productsLiveData = MutableLiveData<DataResult<ListResponse<Product>>>()
    val paginationLiveData = MutableLiveData<ViewState>()
    val emptyEvent = MutableLiveData<Empty>()

    /**
     * Starts out already disposed, so the first loadPage can dispose it without effect.
     */
    private var pageSubscription: Disposable = Disposable.disposed()

    init {
        // postValue lets the repository emit from any thread.
        val emptySubscription = productRepository.observeEmptyResults()
            .subscribe({ emptyEvent.postValue(Empty) }, RxUtils.defaultError())
        emptySubscription.addDisposable()
    }

    fun setupPagination(recyclerView: RecyclerView) {
        // Unbinding the previous paginator first means a repeated call, for example for a new
        // RecyclerView, leaves only one set of callbacks attached.
        paginator?.unbind()
        paginator = Paginate.with(recyclerView, object : Paginate.Callbacks {
            override fun isLoading(): Boolean {
                return this@FavoritesViewModel.loading
            }

            override fun onLoadMore() {
                // The offset equals the number of items already shown: with 40 items, the next
                // request starts at 40.
                loadPage(recyclerView.adapter.itemCount())
            }

            override fun hasLoadedAllItems(): Boolean {
                return recyclerView.adapter.itemCount() >= totalCount
            }
        })
            .addLoadingListItem(false)
            .setLoadingTriggerThreshold(20)
            .build()
    }

    fun loadPage(offset: Int) {
        // Disposing the previous request keeps its late result from landing after the newer page.
        pageSubscription.dispose()
        pageSubscription = PageRequest(productRepository.fetchProducts(-1, offset), productsLiveData, paginationLiveData)
            .run(::runInteractor)
    }
}
