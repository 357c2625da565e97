package com.telvavik.yakitoriya.ui.bonuses

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base2.DataResult
import app.base2.DisposingViewModel
import app.repository.BonusesRepository as ApiServiceHolder
import app.util.adapterItemCount
import com.paginate.Paginate
import com.telvavik.yakitoriya.data.model.BonusTransaction
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import interactor.ViewStateObservableLoadAction as CartLoadState
import state.ViewState

class BonusesViewModel(
    private val pointRepository: ApiServiceHolder
) : DisposingViewModel() {

    private val bonusesData = MutableLiveData<DataResult<ListResponse<BonusTransaction>>>()
    private val errorData = MutableLiveData<ViewState>()

    private var scrollHelper: Paginate? = null

    /**
     * Starts at Int.MAX_VALUE so no count is treated as complete until a real total is known.
     */
    private var totalCount = Int.MAX_VALUE

    /**
     * True while a page is on its way, so the paginator does not ask for it twice.
     */
    private var loading = false

    val bonuses: MutableLiveData<DataResult<ListResponse<BonusTransaction>>>
        get() = bonusesData

    val bonusesError: MutableLiveData<ViewState>
        get() = errorData

    fun loadBonuses(offset: Int) {
        runInteractor(CartLoadState(pointRepository.getBonusTransactions(offset), bonusesData, errorData))
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        // A recreated list gets a new paginator; the old one stops asking for pages.
        scrollHelper?.unbind()
        scrollHelper = Paginate.with(
            recyclerView,
            object : Paginate.Callbacks {

                override fun isLoading(): Boolean = loading

                override fun hasLoadedAllItems(): Boolean = adapterItemCount(recyclerView.adapter) >= totalCount

                // The number of entries already shown is the offset of the next page.
                override fun onLoadMore() = loadBonuses(adapterItemCount(recyclerView.adapter))
            }
        ).addLoadingListItem(false).setLoadingTriggerThreshold(20).build()
    }
}
