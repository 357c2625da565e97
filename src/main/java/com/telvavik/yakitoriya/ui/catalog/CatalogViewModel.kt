/*
 * Prepares the catalog home screen. At creation it may send a delayed NewCustomer in-app event,
 * then loads alerts, product categories and promo slides. Alerts go straight to
 * categoriesLiveData. Categories, slides and the first alert are combined into one HomeContent for
 * contentLiveData. City, address and active-order data come from injected sources, cart behaviour
 * comes from CartViewModel2, and onCleared stops the event's retry loop.
 */
package com.telvavik.yakitoriya.ui.catalog

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.base2.CartViewModel2
import com.pushwoosh.function.Result
import com.pushwoosh.inapp.InAppManager
import com.telvavik.yakitoriya.data.livadata.ActiveOrdersLiveData
import com.telvavik.yakitoriya.data.livadata.ChangeCityCatalogLiveData
import com.telvavik.yakitoriya.data.model.Alert
import com.telvavik.yakitoriya.data.model.ShippingAddress
import app.input.RxUtils
import app.input.async
import io.reactivex.rxjava3.core.Single
import ui.catalog.HomeContent
import app.preferences.AppPreferences
import app.repository.AddressRepository
import app.repository.AlertRepository
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.ProductRepository
import app.repository.PromoRepository
import interactor.LiveDataBinder
import state.ResultState

class CatalogViewModel(
    private val preferencesStorage: AppPreferences,
    private val productRepository: ProductRepository,
    changeCityCatalogLiveData: ChangeCityCatalogLiveData,
    cartRepository: CartRepository,
    private val promoRepository: PromoRepository,
    private val addressRepository: AddressRepository,
    val activeOrders: ActiveOrdersLiveData,
    private val alertsRepository: AlertRepository,
    cartHolder: CartStore
) : CartViewModel2(cartRepository, cartHolder) {

    private val cityCatalogLiveData = changeCityCatalogLiveData
    val contentLiveData = MutableLiveData<ResultState<HomeContent>>()
    val categoriesLiveData = MutableLiveData<List<Alert>>()
    private val newCustomerHandler = Handler(Looper.getMainLooper())
    /**
     * Set in onCleared so that a failed new-customer event is not posted again after the view
     * model is gone.
     */
    private var isCleared = false

    companion object {
    }

    init {
        if (preferencesStorage.isNewCustomer) {
            postNewCustomerEvent()
        }
        loadData()
    }

    val cityLiveData: ChangeCityCatalogLiveData
        get() = cityCatalogLiveData

    val shippingAddress: ShippingAddress
        get() = addressRepository.shippingAddress

    val addressLiveData
        get() = addressRepository.shippingAddressLiveData

    private fun postNewCustomerEvent() {
        val model = this@CatalogViewModel
        // Runs on the main looper after 1000 ms. A failed result schedules another attempt with
        // the same delay.
        newCustomerHandler.postDelayed({
            InAppManager.getInstance().postEvent(
                "NewCustomer",
                null
            ) { result -> model.onNewCustomerResult(result) }
        }, 1000)
    }

    private fun onNewCustomerResult(result: Result<*, *>) {
        if (result.isSuccess) {
            // Clearing the flag means the init check skips the event for later view models that
            // use this storage.
            preferencesStorage.setIsNewCustomer(false)
        } else if (!isCleared) {
            // Try again after the same delay until the event is accepted or the view model is cleared
            postNewCustomerEvent()
        }
    }

    fun loadData() {
        val alert = alertsRepository.homeAlerts()
        val s1 = alert
            .async()
            .subscribe({ categoriesLiveData.postValue(it) }, RxUtils.errorHandler())
        // Registered with the view model's disposables instead of being held in a field.
        s1.addDisposable()
        val categoriesSource = productRepository.getProductCategories()
        val promoSlidesSource = promoRepository.getPromoSlides()

        // Only the first alert emission gates the zip, and its value is ignored. If alerts
        // complete without emitting, singleOrError fails, and the whole home content fails with
        // it.
        val secondAlertFlowable = alert.take(1)
        val single = Single.zip(
            categoriesSource,
            promoSlidesSource,
            secondAlertFlowable.singleOrError(),
            { categories, promoSlides, _ -> HomeContent(categories, promoSlides) }
        )
        runSingleInteractor(LiveDataBinder(single, contentLiveData))
    }

    override fun onCleared() {
        isCleared = true
        // Drops any pending delayed post. isCleared covers a result callback that arrives after
        // this point.
        newCustomerHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
