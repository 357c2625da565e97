/*
 * Decides the app's startup state in one RxJava chain. loadData first runs loadAppEnv, then
 * updateAppData. It then zips a 1500 ms timer, the intro and city flags, the last-order address
 * check and banner loading, and maps them to one PaymentState. Intro texts are stored as JSON in
 * AppPreferences, and whether that cache is empty decides which registration path runs. The
 * shipping address lives in AddressRepository: setLastOrder may fill it, validateAddress reads it
 * and may rewrite it with a restaurant id, and loadData reads it again when it picks the state.
 */
package app.payment.state

import app.base.StringRes
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.telvavik.yakitoriya.data.model.AddressWithRestaurant
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.ShippingAddress
import com.telvavik.yakitoriya.data.model.StyledText
import com.telvavik.yakitoriya.data.remote.response.UtilityEnv
import com.telvavik.yakitoriya.utils.fromJsonType
import com.telvavik.yakitoriya.utils.toJson
import com.telvavik.yakitoriya.utils.ResourceManager
import io.reactivex.rxjava3.core.Single
import dagger.Lazy
import app.preferences.AppPreferences
import app.repository.AddressRepository
import app.repository.AuthRepository
import app.repository.OrderSettingsRepository
import app.repository.CitiesRepository
import app.repository.RestaurantRepository
import app.repository.StartBannerRepository
import app.input.async
import java.util.concurrent.TimeUnit

/**
 * cartSettingsRepository is a dagger Lazy, so OrderSettingsRepository is obtained only when
 * syncCartSettings runs inside the chain.
 */
class StartupViewModel(
    private val authRepository: AuthRepository,
    private val cityRepository: CitiesRepository,
    private val preferencesStorage: AppPreferences,
    private val moshi: Moshi,
    private val resourceManager: ResourceManager,
    private val cartSettingsRepository: Lazy<OrderSettingsRepository>,
    private val addressRepository: AddressRepository,
    private val restaurantRepository: RestaurantRepository,
    private val startBannerRepository: StartBannerRepository
) {

    private fun syncCartSettings(): Single<Empty> {
        // The fetched settings are dropped; only success or error matters to the chain.
        return cartSettingsRepository.get().fetchCartSettings().map { Empty }
    }

    private fun loadAppEnv(): Single<UtilityEnv> {
        // The short path needs both a stored phone and a non-empty intro text cache. On a first
        // launch the cache is empty, so device registration, the city fetch and the onboarding
        // texts all run.
        val isLiteMode = !authRepository.getPhone2().isNullOrEmpty()
                && cachedStyledTexts.isNotEmpty()
        var appEnv =
            if (isLiteMode) {
                authRepository.getAppEnv()
            } else {
                // A device registered by this version needs no later registration again.
                val registerDevice = authRepository.registerDevice()
                    .doOnSuccess { preferencesStorage.lastAppVersion = 5421 }

                // A failed city fetch becomes true, so it cannot fail the zip. Errors from the
                // other three sources still fail it.
                val cities = cityRepository.fetchCities().map { true }
                    .onErrorResumeNext { _: Throwable -> Single.just(true) }

                // saveStyledTexts runs as a side effect inside map. A null texts list is stored as
                // an empty list, so cachedStyledTexts stays empty and the next launch takes the
                // full path again.
                val startTexts = authRepository.getOnBoardingText()
                    .map { saveStyledTexts(it.texts ?: arrayListOf()) }

                // zip subscribes to all four sources and emits only the env once each has
                // succeeded; the other three results are ignored.
                Single.zip(
                    authRepository.getAppEnv(),
                    registerDevice,
                    cities,
                    startTexts
                ) { appEnv, _, _, _ ->
                    appEnv
                }
            }

        // Cart settings are fetched after the env on both paths, so an error there fails
        // loadAppEnv as a whole.
        appEnv = appEnv.flatMap { e -> syncCartSettings().map { e } }

        return appEnv
    }

    val cachedStyledTexts: List<StyledText>
        get() {
            // Moshi needs an explicit List<StyledText> parameterized type to parse a generic list.
            val type = Types.newParameterizedType(
                List::class.java,
                StyledText::class.java
            )
            // When parsing yields null, the getter returns an empty list.
            @Suppress("UNCHECKED_CAST")
            return moshi.fromJsonType(
                preferencesStorage.introTexts,
                type
            ) as List<StyledText>? ?: emptyList()
        }

    private fun setLastOrder(): Single<Empty> {
        // A restaurant on the last order takes priority over its address. When both are null
        // nothing is written, and the final map makes every branch emit Empty.
        return addressRepository.lastOrderAddress.flatMap { address ->
            when {
                address.restaurant != null -> {
                    addressRepository.setShippingAddress(
                        ShippingAddress(restaurant = address.restaurant)
                    )
                }

                // Only the address is kept here; restaurantId stays null until validateAddress
                // fills it from the server response.
                address.address != null -> {
                    addressRepository.setShippingAddress(
                        ShippingAddress(
                            address = AddressWithRestaurant(
                                address = address.address,
                                restaurantId = null
                            )
                        )
                    )
                }

                else -> {
                    Single.just(Empty)
                }
            }
        }.map { Empty }
    }

    private fun saveStyledTexts(texts: List<StyledText>) {
        preferencesStorage.introTexts = moshi.toJson(texts)
    }

    private fun updateAppData(): Single<Empty> {
        // Registration repeats only when a phone is stored and lastAppVersion is below 5300. For
        // example, a stored 5200 with a phone registers and then stores 5421, so later launches
        // skip this branch.
        return if (preferencesStorage.lastAppVersion < 5300 && !authRepository.getPhone2().isNullOrEmpty()) {
            authRepository.registerDevice()
                .doOnSuccess { preferencesStorage.lastAppVersion = 5421 }
                .map { Empty }
        } else Single.just(Empty)
    }

    /**
     * Checks if address inside shippingAddress is valid and if it has restaurant assigned to it
     */
    private fun validateAddress(): Single<AddressValidation> {
        // Read once; the branches below act on this snapshot.
        val shippingAddress = addressRepository.shippingAddress
        return when {
            // An address takes priority over a restaurant when both are set.
            shippingAddress.address != null -> {
                // A missing geo is judged invalid without any network call.
                if (shippingAddress.address.address.geo == null) {
                    Single.just(AddressValidation.INVALID_ADDRESS)
                } else {
                    // On success the address is stored again with the response's restaurantId. An
                    // error in either the check or the store becomes INVALID_ADDRESS.
                    addressRepository.validateAddress(shippingAddress.address.address.geo)
                        .flatMap { response ->
                            addressRepository.setShippingAddress(
                                ShippingAddress(
                                    address = AddressWithRestaurant(
                                        address = shippingAddress.address.address,
                                        restaurantId = response.restaurantId
                                    )
                                )
                            )
                        }
                        .map {
                            AddressValidation.VALID
                        }
                        .onErrorReturnItem(AddressValidation.INVALID_ADDRESS)
                }
            }

            shippingAddress.restaurant != null -> {
                // This only checks that the restaurant can still be fetched; any error maps to
                // INVALID_RESTAURANT.
                restaurantRepository.fetchRestaurant(shippingAddress.restaurant.id)
                    .map { AddressValidation.VALID }
                    .onErrorReturnItem(AddressValidation.INVALID_RESTAURANT)
            }

            else -> {
                // An empty shipping address counts as VALID here, because loadData checks
                // emptiness on its own.
                Single.just(AddressValidation.VALID)
            }
        }
    }

    /**
     * When opening app for the first time we need to fetch last order and set it's address.
     * After setting last order, we need to validate if address is correct
     */
    private fun validateLastOrder(): Single<AddressValidation> {
        // The last order is restored only for an anonymous user whose shipping address was never
        // set. Everyone else has the current address validated directly.
        return if (preferencesStorage.isShippingAddressWasSet || !authRepository.isAnonymous()) {
            validateAddress()
        } else {
            setLastOrder().flatMap {
                validateAddress()
            }
        }
    }

    /**
     * The zip starts only after env and app data have loaded, and its timer holds the result back
     * at least 1500 ms after that. The checks run in order and the first match wins. For example,
     * an enabled server with minAppVersion 5500 yields a forced Ready even before the intro check.
     * The shipping address emptiness check reads the repository after validateLastOrder may have
     * rewritten it.
     */
    fun loadData(): Single<PaymentState> {
        return loadAppEnv()
            .flatMap { app -> updateAppData().map { app } }
            .flatMap { app ->
                Single.zip(
                    Single.timer(1500L, TimeUnit.MILLISECONDS).async(),
                    Single.fromCallable { preferencesStorage.isIntroShown },
                    Single.fromCallable { cityRepository.selectedCityId != null },
                    validateLastOrder(),
                    startBannerRepository.loadBanner()
                ) { _, isIntroShown, isCitySelected, addressValidation, _ ->
                    // Show disable reason
                    if (!app.isServerEnabled) PaymentState.Failure(
                        app.errorText ?: resourceManager.getString(StringRes.serverUnavailable)
                    )
                    // Check if version is not supported
                    else if (5421 < app.minAppVersion.version) PaymentState.Ready(
                        version = app.minAppVersion,
                        forced = true
                    )
                    // Show recommend version bottom sheet
                    else if (5421 < app.latestAppVersion.version
                        && preferencesStorage.latestSuggestedAppVersion < app.latestAppVersion.version
                    ) PaymentState.Ready(
                        version = app.latestAppVersion,
                        forced = false
                    )
                    // Show Intro if not shown yet
                    else if (!isIntroShown) PaymentState.Idle
                    // Show empty city state on new user start
                    else if (!isCitySelected) PaymentState.Empty
                    // If user did not place any orders
                    // or it has no addresses, then no selectDialog needed
                    else if (addressRepository.shippingAddress.isEmpty) PaymentState.Selected()
                    // Show empty dialogs
                    else if (addressValidation == AddressValidation.INVALID_ADDRESS)
                        // Passing a message makes Selected show the invalid-address text; with no
                        // message it is used for an empty address.
                        PaymentState.Selected(
                            resourceManager.getString(StringRes.invalidAddress)
                        )
                    else if (addressValidation == AddressValidation.INVALID_RESTAURANT)
                        PaymentState.Selected(
                            resourceManager.getString(StringRes.invalidRestaurant)
                        )
                    // If everything is ok, then simply load main activity
                    else PaymentState.Loading
                }
            }
    }

    /**
     * Internal result of the address checks, which loadData maps to Selected messages. VALID also
     * covers having no shipping address at all.
     */
    private enum class AddressValidation {
        VALID,
        INVALID_ADDRESS,
        INVALID_RESTAURANT
    }
}
