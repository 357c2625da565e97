/*
 * Loads the user's addresses page by page into LiveData and runs the repository's address
 * deletion, each through runInteractor with one LiveData for the result and one ViewState LiveData
 * for status. setupPagination attaches a Paginate helper to a RecyclerView. Its callbacks read
 * loading and totalCount and call loadPage as the user scrolls near the end of the list.
 */
package com.telvavik.yakitoriya.ui.address.list

import com.paginate.Paginate
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base2.DisposingViewModel
import app.base2.DataResult
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import app.util.itemCountOrZero as getItemCount
import app.repository.AddressRepository
import state.ViewState
import interactor.ViewStateObservableLoadAction

class AddressListViewModel(
    private val addressRepository: AddressRepository
) : DisposingViewModel() {

    val addresses = MutableLiveData<DataResult<ListResponse<UserAddress>>>()
    val addressesError = MutableLiveData<ViewState>()

    val deleteResult = MutableLiveData<Empty>()
    val deleteError = MutableLiveData<ViewState>()

    var loading = false
    /**
     * Starts at Int.MAX_VALUE so hasLoadedAllItems stays false until a real total is assigned.
     */
    var totalCount = Int.MAX_VALUE
    private var paginator: Paginate? = null

    /**
     * Page data is posted to addresses and status to addressesError.
     */
    fun loadPage(page: Int) {
        runInteractor(
            ViewStateObservableLoadAction(
                addressRepository.getAddresses(page),
                addresses,
                addressesError
            )
        )
    }

    /**
     * Runs addressRepository.deleteAddress for the id, posting the result to deleteResult and
     * status to deleteError.
     */
    fun loadAddress(addressId: Int) {
        runInteractor(
            ViewStateObservableLoadAction(
                addressRepository.deleteAddress(addressId),
                deleteResult,
                deleteError
            )
        )
    }

    fun setupPagination(recyclerView: RecyclerView) {
        // Unbinding the previous paginator first leaves only one set of callbacks driving the list
        // when this is called again.
        paginator?.unbind()
        paginator = Paginate.with(recyclerView,
            object : Paginate.Callbacks {

                override fun isLoading(): Boolean {
                    return loading
                }

                override fun hasLoadedAllItems(): Boolean {
                    return recyclerView.adapter.getItemCount() >= totalCount
                }

                override fun onLoadMore() {
                    // The adapter's current item count is passed as the page argument, e.g. with
                    // 20 rows shown this calls loadPage(20).
                    loadPage(recyclerView.adapter.getItemCount())
                }
            }
        ).addLoadingListItem(false).setLoadingTriggerThreshold(20).build()
    }
}
