/*
 * Loads promo codes page by page as a RecyclerView scrolls, driven by the Paginate library.
 * attachRecyclerView unbinds any earlier binding before creating a new one, and Paginate's
 * callbacks ask this ViewModel whether a load is pending, whether everything is loaded, and when
 * to load more. Each page request maps its result into EventPayload and is handed, together with
 * the promoCodes and errors LiveData, to runInteractor.
 */
package com.telvavik.yakitoriya.ui.promocode.list

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base2.DisposingViewModel
import app.base2.DataResult as EventPayload
import interactor.ViewStateObservableLoadAction as CartLoadState
import com.paginate.Paginate
import app.repository.PromoRepository
import app.util.itemCountOrZero as itemCount

class PromoCodesViewModel(private val promoRepository: PromoRepository) : DisposingViewModel() {

    /**
     * Current Paginate binding, kept so the next attach can unbind it first.
     */
    private var scroller: Paginate? = null

    val promoCodes = MutableLiveData<Any>()
    val errors = MutableLiveData<Any>()
    var isLoading = false
    /**
     * Upper bound used by hasLoadedAllItems; at its starting value of Int.MAX_VALUE the list
     * counts as not fully loaded.
     */
    var totalCount = Int.MAX_VALUE

    /**
     * The offset goes to the repository as its page argument: with 40 items already shown, the
     * request is getPromos(page = 40).
     */
    private fun loadPage(offset: Int) {
        val request = promoRepository.getPromos(page = offset)
                .map { EventPayload(it) }
        runInteractor(CartLoadState(request, promoCodes, errors))
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        // Unbinding first stops an earlier RecyclerView from still triggering page loads.
        scroller?.unbind()
        scroller = Paginate.with(recyclerView, object : Paginate.Callbacks {
            // While this flag is true, Paginate does not call onLoadMore again.
            override fun isLoading(): Boolean = this@PromoCodesViewModel.isLoading

            // The next page starts at the number of items already shown.
            override fun onLoadMore() {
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

}
