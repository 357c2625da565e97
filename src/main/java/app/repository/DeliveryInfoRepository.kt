package app.repository

import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.response.InfoOfDeliveryData
import io.reactivex.rxjava3.core.Single

/**
 * The delivery terms page: description, zones, prices and work times.
 */
class DeliveryInfoRepository(private val apiService: YakitoriyaApiService) {

    fun deliveryInfoStream(): Single<InfoOfDeliveryData> {
        return apiService.getInfoOfDelivery().map { requireNotNull(it.data) }
    }
}
