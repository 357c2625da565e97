package com.telvavik.yakitoriya.ui.favorites

import aa.a_2
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base2.CartViewModel2
import com.telvavik.yakitoriya.data.model.Empty
import ke.b_2
import ke.c_2
import repository.CartRepository
import app.repository.CartStore
import app.repository.ProductRepository
import request.PageRequest
import app.input.RxUtils
import util.itemCount

class FavoritesViewModel(
    private val productRepository: ProductRepository,
    cartRepository: CartRepository,
    cartHolder: CartStore,
) : CartViewModel2(cartRepository, cartHolder) {

    private var paginator: a_2? = null

    var hasMore: Boolean = false
    /**
     * Starts at the maximum so the item-count check against it can never hold before a real total
     * is assigned.
     */
    var totalCount: Int = Int.MAX_VALUE

    val productsLiveData = MutableLiveData<Any>()
    val paginationLiveData = MutableLiveData<Any>()
    val emptyEvent = MutableLiveData<Empty>()

    /**
     * Holds only the latest page request, so loadPage can dispose it before starting another.
     */
    private var pageSubscription: b_2 = c_2.a()

    init {
        val emptySubscription = productRepository.observeEmptyResults()
            .S({ emptyEvent.postValue(Empty) }, RxUtils.defaultError())
        addDisposable(emptySubscription)
    }

    /**
     * Calling this again drops the previous paginator before creating one for the given list.
     */
    fun setupPagination(recyclerView: RecyclerView) {
        paginator?.b()
        paginator = a_2.c(recyclerView, object : a_2.a_3 {
            override fun a(): Boolean {
                return this@FavoritesViewModel.hasMore
            }

            override fun b() {
                // The adapter's item count is the offset, so with 20 items shown the next page
                // starts at 20.
                loadPage(recyclerView.adapter.itemCount)
            }

            override fun c(): Boolean {
                return recyclerView.adapter.itemCount >= totalCount
            }
        })
            .a(false)
            .d(20)
            .b()
    }

    fun loadPage(offset: Int) {
        // Disposing first stops an older page request from posting its results after the newer
        // one.
        pageSubscription.c()
        pageSubscription = PageRequest(productRepository.fetchProducts(-1, offset), productsLiveData, paginationLiveData)
            .run(::runInteractor)
    }
}
