/*
 * Loads delivery information when the view model is constructed and exposes each of its fields as
 * its own LiveData, all derived from one private source. loadInfo hands the repository stream,
 * _infoData and loadState to a request that runs through runInteractor. The mapped fields update
 * whenever _infoData receives a new value.
 */
package com.telvavik.yakitoriya.ui.infoofdelivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.remote.response.InfoOfDeliveryData
import app.repository.DeliveryInfoRepository
import interactor.ViewStateObservableLoadAction as CitiesRequest

class InfoOfDeliveryViewModel(
    private val infoOfDeliveryRepository: DeliveryInfoRepository,
) : DisposingViewModel() {

    private val _infoData = MutableLiveData<InfoOfDeliveryData>()
    val loadState = MutableLiveData<Any>()

    /**
     * Each mapping runs only while it has an active observer, and it reads deliveryInfo from the
     * latest value.
     */
    val description: LiveData<String> = _infoData.map {
        it.deliveryInfo.description
    }

    val specifications: LiveData<List<Any>> = _infoData.map {
        it.deliveryInfo.specifications
    }

    val workTimes: LiveData<String> = _infoData.map {
        it.deliveryInfo.workTimes
    }

    val minOrderPrice: LiveData<String> = _infoData.map {
        it.deliveryInfo.minOrderPrice
    }

    val deliveryPrice: LiveData<String> = _infoData.map {
        it.deliveryInfo.deliveryPrice
    }

    val zones: LiveData<String> = _infoData.map {
        it.deliveryInfo.zones
    }

    val legend: LiveData<List<Any>> = _infoData.map {
        it.deliveryInfo.legend
    }

    init {
        loadInfo()
    }

    /**
     * Each call starts a new request alongside any earlier one.
     */
    fun loadInfo() {
        CitiesRequest(infoOfDeliveryRepository.deliveryInfoStream(), _infoData, loadState)
            .run(::runInteractor)
    }

}
