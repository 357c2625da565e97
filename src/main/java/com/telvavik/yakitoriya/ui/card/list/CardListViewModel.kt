/*
 * Loads cards page by page and deletes cards, exposing each request through its own pair of
 * LiveData fields. A Paginate helper bound to the RecyclerView asks for the next page, using the
 * adapter's item count as the offset, until that count reaches totalCount. The loading flag is
 * raised by loadCards and lowered by the overridden setValue of the two card LiveData objects, so
 * the paginator does not request a page while one is in flight.
 */
package com.telvavik.yakitoriya.ui.card.list

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base2.DisposingViewModel
import com.paginate.Paginate
import com.telvavik.yakitoriya.data.model.Card
import app.util.adapterItemCount
import app.repository.CardRepository
import interactor.ViewStateObservableLoadAction as CartLoadState
import app.base2.DataResult
import com.telvavik.yakitoriya.data.remote.response.base.EmptyResponse
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import state.ViewState

class CardListViewModel(
        private val cardRepository: CardRepository
) : DisposingViewModel() {
    /**
     * Any value sent with setValue or postValue passes through here, because LiveData's postValue
     * ends in setValue on the main thread, so every delivered page ends the in-flight request.
     */
    private val cardsData = object : MutableLiveData<DataResult<ListResponse<Card>>>() {
        override fun setValue(value: DataResult<ListResponse<Card>>?) {
            loading = false
            super.setValue(value)
        }
    }
    private val cardsErrorData = object : MutableLiveData<ViewState>() {
        override fun setValue(value: ViewState?) {
            // A LoadingState does not end the request, so the flag stays set until a result or
            // another state arrives.
            if (value !is ViewState.LoadingState) loading = false
            super.setValue(value)
        }
    }
    private val deleteData = MutableLiveData<EmptyResponse>()
    private val deleteErrorData = MutableLiveData<ViewState>()

    private var scrollHelper: Paginate? = null
    /**
     * Int.MAX_VALUE stands for an unknown total, so hasLoadedAllItems stays false until
     * setTotalCount is called.
     */
    private var totalCount = Int.MAX_VALUE
    /**
     * Set when a page request starts and cleared when its result or error is delivered.
     */
    private var loading = false

    //region Cards

    val cards: MutableLiveData<DataResult<ListResponse<Card>>>
        get() = cardsData

    val cardsError: MutableLiveData<ViewState>
        get() = cardsErrorData

    fun loadCards(
            offset: Int
    ) {
        // Raised before the request starts, so isLoading is already true if the paginator asks
        // again.
        loading = true
        runInteractor(
                CartLoadState(
                        cardRepository.getCards(offset),
                        cardsData,
                        cardsErrorData
                )
        )
    }

    //endregion

    //region Delete card

    fun deleteCard(
            cardId: Int
    ) {
        runInteractor(
                CartLoadState(
                        cardRepository.deleteCard(cardId),
                        deleteData,
                        deleteErrorData
                )
        )
    }

    val deleteResult: MutableLiveData<EmptyResponse>
        get() = deleteData

    //endregion

    //region Scroll helpers

    val isLoading: Boolean
        get() = loading

    fun getTotalCount(): Int = totalCount

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        // Unbinds the previous paginator so a recreated list is not paged by two helpers.
        scrollHelper?.unbind()
        scrollHelper = Paginate.with(
                recyclerView,
                object : Paginate.Callbacks {

                    override fun isLoading(): Boolean = this@CardListViewModel.isLoading

                    // With 40 items shown and totalCount 40, paging stops; with 20 shown,
                    // onLoadMore calls loadCards(20).
                    override fun hasLoadedAllItems(): Boolean =
                            adapterItemCount(recyclerView.adapter) >= getTotalCount()

                    override fun onLoadMore() = loadCards(adapterItemCount(recyclerView.adapter))
                }
        ).addLoadingListItem(false).setLoadingTriggerThreshold(20).build()
    }

    //endregion
}
