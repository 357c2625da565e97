/*
 * Keeps order settings in sync between the server and CartStore, while the user's time, time type
 * and comment are held locally. Every settings response from the server goes through
 * withLocalSettings before it is stored, so those three local values override what the server
 * returns. On construction it subscribes to anonymous-state changes from the auth repository and
 * refetches settings on each one. Address changes are sent as a full settings update built from
 * the current cart settings.
 */
package app.repository

import app.input.RxUtils
import app.input.async
import app.input.unwrapData
import com.telvavik.yakitoriya.data.model.DateTime
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.LocalOrderSettings
import com.telvavik.yakitoriya.data.model.ShippingAddress
import com.telvavik.yakitoriya.data.model.TimeType
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.requestparam.OrderSettings
import com.telvavik.yakitoriya.data.remote.response.CartSettingsWrap
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class OrderSettingsRepository(
    private val apiService: YakitoriyaApiService,
    private val cartStore: CartStore,
    private val addressRepository: AddressRepository,
    private val authRepository: AuthRepository,
) {

    private val localSettings = LocalOrderSettings()

    init {
        subscribeToLogin()
    }

    private fun subscribeToLogin() {
        authRepository
            .observeAnonymousChanges()
            .subscribe(
                {
                    // The result is ignored here because fetchCartSettings already writes the
                    // settings into CartStore inside its map.
                    fetchCartSettings(checkValidity = true)
                        .async()
                        .subscribe(
                            {
                                // IGNORE
                            },
                            RxUtils.errorConsumer()
                        )
                },
                RxUtils.errorConsumer()
            )
    }

    private fun withLocalSettings(wrap: CartSettingsWrap) = wrap.copy(
        selectedSettings = wrap.selectedSettings.copy(
            timeType = localSettings.timeType,
            time = localSettings.time,
            comment = localSettings.comment,
        )
    )

    private fun saveLocalSettings(settings: OrderSettings) {
        Timber.tag("localOrderSettings").d("updateLocalSettings $settings")
        localSettings.comment = settings.comment

        localSettings.time = settings.time
        // A null time type from the request is stored as FAST.
        localSettings.timeType = settings.timeType ?: TimeType.FAST
    }

    fun fetchCartSettings(time: DateTime? = null, checkValidity: Boolean? = null) =
        apiService.getCartSettings(time, checkValidity)
            .unwrapData()
            .map {
                val cartSettingsWrap = withLocalSettings(it)
                // The selected payment is kept if there is one; otherwise the first offered
                // payment is used. If no payments are offered, it stays null.
                val payment =
                    cartSettingsWrap.selectedSettings.payment ?: cartSettingsWrap.settings.payments.firstOrNull()
                val newWrap = cartSettingsWrap.copy(
                    selectedSettings = cartSettingsWrap.selectedSettings.copy(payment = payment)
                )
                // This write happens inside map, so the store changes only when the returned
                // Single is subscribed.
                cartStore.updateCartSettings(newWrap)
                newWrap
            }

    fun resetLocalSettings() {
        Timber.tag("localOrderSettings").d("resetLocalSettings")
        localSettings.resetAll()
        // The store is refreshed at once with the cleared local values, before the address update
        // below reaches the server.
        cartStore.updateCartSettings(withLocalSettings(cartStore.getCartSettings()))
        updateFromCurrentAddress().async().subscribe(
            {
                // IGNORE
            },
            RxUtils.errorConsumer()
        )
    }

    fun setLocalTime(timeType: TimeType, time: DateTime?) {
        Timber.tag("localOrderSettings").d("setLocalSettingsTime")

        localSettings.timeType = timeType
        localSettings.time = time

        // Only local state and the store change here. Nothing is sent to the server.
        cartStore.updateCartSettings(withLocalSettings(cartStore.getCartSettings()))
    }

    fun updateSettings2(
        orderSettings: OrderSettings,
        useSalePoints: Boolean? = null,
        clearError: Boolean = false,
    ): Single<Empty> {

        // The settings are saved before the request, so the local values stay even if the request
        // fails.
        saveLocalSettings(orderSettings)

        val updateCartSettings = apiService.updateCartSettings(orderSettings, useSalePoints)
            .unwrapData()
            .map {
                cartStore.updateCartSettings(withLocalSettings(it))
                Empty
            }

        return updateCartSettings
            .let {
                // With clearError, any failure is turned into Empty, so the caller cannot tell
                // success from failure.
                if (clearError) {
                    it.onErrorReturn { Empty }
                } else {
                    it
                }
            }
    }

    fun updateShippingAddress(shippingAddress: ShippingAddress): Single<Empty> {

        val selectedSettings = cartStore.getCartSettings()
            .selectedSettings

        // keeps the first three settings and clears the one that follows the address
        return updateSettings2(
            selectedSettings.copy(
                selectedSettings.component1(),
                selectedSettings.component2(),
                selectedSettings.component3(),
                shippingAddress.deliveryType(),
                shippingAddress.address?.address,
                null,
                shippingAddress.restaurantId,
            ),
            clearError = true,
        )
    }

    fun updateFromCurrentAddress() = updateShippingAddress(addressRepository.shippingAddress)
}
