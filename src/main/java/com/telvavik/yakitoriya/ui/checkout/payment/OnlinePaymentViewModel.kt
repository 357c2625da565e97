package com.telvavik.yakitoriya.ui.checkout.payment

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import interactor.LiveDataBinder
import state.ResultState as OrdersResponse
import app.repository.OrderRepository
import com.telvavik.yakitoriya.data.remote.response.PaymentInfo

class OnlinePaymentViewModel(
    private val orderRepository: OrderRepository,
) : DisposingViewModel() {

    val result: MutableLiveData<OrdersResponse<PaymentInfo>> = MutableLiveData()

    fun loadOrder(orderId: Int) {
        // A payment result already held as a Success is re-posted instead of
        // fetched again, so only a missing or different state triggers a repository call.
        val checkoutResponse = result.value as? OrdersResponse.Success<PaymentInfo>
        if (checkoutResponse != null) {
            result.postValue(checkoutResponse)
        } else {
            // Any other state, including null, loads payment info for orderId and binds the
            // outcome into result.
            runSingleInteractor(
                LiveDataBinder(
                    orderRepository.getPaymentInfo(
                        orderId
                    ).map { it as PaymentInfo },
                    result
                )
            )
        }
    }
}
