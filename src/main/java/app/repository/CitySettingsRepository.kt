/*
 * Keeps the selected city and notification switches in local storage and pushes notification
 * settings to the server. Selecting a city clears the saved shipping address. When the city really
 * changes, it also signals the catalog and promo observers and refetches the cart.
 */
package app.repository

import app.input.RxUtils
import app.input.async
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
                             private val notificationSettingsRepo: NotificationPrefs,
                             private val addressRepository: AddressRepository){

    /**
     * With no stored id the city gets id 0.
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
     * Order notifications are the mailing switch, promo the push one and news the SMS one; each
     * getter reads the switch its setter writes.
     */
    fun isOrderNotificationEnabled(): Boolean = notificationSettingsRepo.isMailingEnabled
    fun isPromoNotificationEnabled(): Boolean = notificationSettingsRepo.isPushEnabled
    fun isNewsNotificationEnabled(): Boolean = notificationSettingsRepo.isSmsEnabled

    /**
     * Setters write the local switches and send nothing to the server; updateSettings is a
     * separate call.
     */
    fun setOrderNotificationEnabled(enabled: Boolean) { notificationSettingsRepo.isMailingEnabled = enabled }
    fun setPromoNotificationEnabled(enabled: Boolean) { notificationSettingsRepo.isPushEnabled = enabled }
    fun setNewsNotificationEnabled(enabled: Boolean) { notificationSettingsRepo.isSmsEnabled = enabled }

    fun selectCity(city: City) {
        // Read before the writes below so the comparison sees the previous city.
        val current = preferencesStorage.getCityId()
        preferencesStorage.setCityId(city.id)
        preferencesStorage.setCityName(city.name)
        // Cleared on every call, even when the same city is selected again.
        addressRepository.saveShippingAddress(ShippingAddress.EMPTY)
        // No stored id or a different id runs the reloads; stored 3 and new 3 skip them, stored 3
        // and new 5 run them.
        if (current == null || city.id != current) {
            changeCityCatalogLiveData.value = Unit
            changeCityPromosLiveData.value = Unit
            // The cart refresh is not awaited; errors go to the shared handler.
            cartRepository.fetchCart().async().subscribe({}, RxUtils.errorHandler())
        }
    }
}
