package app.repository

import app.base2.DataResult
import app.input.RxUtils
import app.input.applyAsyncSingle
import app.input.unwrapData
import app.preferences.AppPreferences
import com.telvavik.yakitoriya.data.livadata.ChangeCityCatalogLiveData
import com.telvavik.yakitoriya.data.livadata.ChangeCityPromosLiveData
import com.telvavik.yakitoriya.data.model.City
import com.telvavik.yakitoriya.data.model.ShippingAddress
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.requestparam.SettingsParams

class CitySettingsRepository(private val apiService: YakitoriyaApiService,
                             private val preferencesStorage: AppPreferences,
                             private val changeCityCatalogLiveData: ChangeCityCatalogLiveData,
                             private val changeCityPromosLiveData: ChangeCityPromosLiveData,
                             private val cartRepository: CartRepository,
                             private val notificationSettingsRepo: NotificationSettingsRepository,
                             private val addressRepository: AddressRepository){

    /**
     * A missing stored city id becomes 0.
     */
    fun getCity(): City = City(
        preferencesStorage.getCityId() ?: 0,
        preferencesStorage.getCityName(),
        null
    )
    fun updateSettings(eventsNotificationEnabled: Boolean?, smsNotificationEnabled: Boolean?,
                       pushNotificationEnabled: Boolean) =
        apiService.setSettings(SettingsParams(eventsNotificationEnabled, smsNotificationEnabled, pushNotificationEnabled)).unwrapData()

    /**
     * These getters and the setters below are not paired one to one: order reads push but writes
     * mailing, and promo reads mailing but writes push. Change them together.
     */
    fun isOrderNotificationEnabled(): Boolean = notificationSettingsRepo.isPushEnabled()
    fun isPromoNotificationEnabled(): Boolean = notificationSettingsRepo.isMailingEnabled()
    fun isNewsNotificationEnabled(): Boolean = notificationSettingsRepo.isSmsEnabled()

    fun setOrderNotificationEnabled(enabled: Boolean) { notificationSettingsRepo.setMailingEnabled(enabled) }
    fun setPromoNotificationEnabled(enabled: Boolean) { notificationSettingsRepo.setPushEnabled(enabled) }
    fun setNewsNotificationEnabled(enabled: Boolean) { notificationSettingsRepo.setSmsEnabled(enabled) }

    /**
     * The shipping address is cleared on every call, even when the same city is chosen again.
     */
    fun selectCity(city: City) {
        val current = preferencesStorage.getCityId()
        preferencesStorage.setCityId(city.id)
        preferencesStorage.setCityName(city.name)
        addressRepository.saveShippingAddress(ShippingAddress.EMPTY)
        // Catalog and promos are told to reload, and the cart refetched, only when no city was
        // stored before or the id changed.
        if (current == null || city.id != current) {
            changeCityCatalogLiveData.value = DataResult(true)
            changeCityPromosLiveData.value = DataResult(true)
            // The result is discarded; errors go to the shared handler.
            cartRepository.fetchCart().applyAsyncSingle().subscribe({}, RxUtils.errorHandler())
        }
    }
}
