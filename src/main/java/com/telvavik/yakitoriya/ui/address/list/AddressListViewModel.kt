package com.telvavik.yakitoriya.ui.address.list

import aa.a_2
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.model.Address
import com.telvavik.yakitoriya.data.model.Empty
import extensions.getItemCount
import repository.AddressRepository
import state.Result
import state.ViewStateObservableLoadAction

class AddressListViewModel(
    private val addressRepository: AddressRepository
) : DisposingViewModel() {

    val addresses = MutableLiveData<Result<List<Address>>>()
    val addressesError = MutableLiveData<Result<List<Address>>>()

    val deleteResult = MutableLiveData<Result<Empty>>()
    val deleteError = MutableLiveData<Result<Empty>>()

    var loading = false
    var totalCount = Int.MAX_VALUE
    private var paginator: a_2? = null

    /**
     * Requests the page whose offset is the current item count, so results land in the same
     * addresses LiveData and are expected to be appended by the observer.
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
        // Any previous paginator is unbound first so two scroll listeners never request pages for
        // the same list.
        paginator?.b()
        paginator = a_2.c(recyclerView,
            object : a_2.a_3 {

                override fun a(): Boolean {
                    return loading
                }

                override fun c(): Boolean {
                    // Pagination stops once the adapter holds totalCount items; with the initial
                    // Int.MAX_VALUE it never stops until totalCount is set.
                    return recyclerView.adapter.getItemCount() >= totalCount
                }

                override fun b() {
                    // The item count doubles as the page argument, e.g. 20 shown items requests
                    // from offset 20.
                    loadPage(recyclerView.adapter.getItemCount())
                }
            }
        ).a(false).d(20).b()
    }
}
