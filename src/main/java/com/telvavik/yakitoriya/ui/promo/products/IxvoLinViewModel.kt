package com.telvavik.yakitoriya.ui.promo.products

import aa.a_2
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base2.CartViewModel2
import ui.catalog.ProductGridAdapter
import interactor.CartLoadState
import app.repository.CartManager
import repository.OrderCartManager
import app.repository.ProductRepository
import util.adapterItemCount

class IxvoLinViewModel(
    private val productRepository: ProductRepository,
    cartRepository: CartManager,
    cartHolder: OrderCartManager
) : CartViewModel2(cartRepository, cartHolder) {

    var loading: Boolean = false

    val productsLiveData = MutableLiveData<Any>()
    val stateLiveData = MutableLiveData<Any>()

    private var scrollHelper: a_2? = null
    var threshold = Int.MAX_VALUE

    fun startPagination(recyclerView: RecyclerView, promoId: Int) {
        threshold = Int.MAX_VALUE
        scrollHelper?.b()
        scrollHelper = a_2.c(recyclerView, object : a_2.a_3 {
            override fun a(): Boolean {
                return this@IxvoLinViewModel.loading
            }

            override fun b() {
                requestProducts(promoId, adapterItemCount(recyclerView.adapter))
            }

            override fun c(): Boolean {
                val adapter = recyclerView.adapter
                if (adapter is ProductGridAdapter) {
                    return adapter.highlightedPosition >= threshold
                }
                return adapterItemCount(adapter) >= threshold
            }
        }).a(false).d(20).b()
    }

    private fun requestProducts(promoId: Int, offset: Int) {
        val request = productRepository.fetchProducts(
            promoId = promoId,
            offset = offset
        )
        runInteractor(CartLoadState(request, productsLiveData, stateLiveData))
    }
}
