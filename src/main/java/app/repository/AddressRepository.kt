/*
 * Keeps the current shipping address in preferences and mirrors it through a BehaviorSubject, so
 * LiveData and Observable readers see each value saved through saveShippingAddress.
 * setShippingAddress first sends the address to the order settings, then refetches the cart, and
 * only after both succeed stores it locally. Saved-address listing, create, update, delete and
 * validation go straight to the API service. Address suggestions run on MapKit suggest sessions
 * posted to the main looper, deliver through a SingleSubject and may be ranked by distance.
 * Reverse geocoding goes through the API service, and toAddress parses the result.
 */
package app.repository

import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.telvavik.yakitoriya.data.model.Address
import com.telvavik.yakitoriya.data.model.AddressValidationResponse
import com.telvavik.yakitoriya.data.model.AddressWithRestaurant
import com.telvavik.yakitoriya.data.model.Coordinates
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.ShippingAddress
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.data.model.geocoder.GeoObject
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.response.LastAddressResponse
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestSession
import com.yandex.runtime.Error
import app.input.unwrapData
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import logging.Logger
import app.preferences.AppPreferences
import app.base2.DataResult
import javax.inject.Provider

class AddressRepository (
    private val apiService: YakitoriyaApiService,
    private val preferencesStorage: AppPreferences,
    private val cartSettingsRepository: Provider<OrderSettingsRepository>,
    private val cartRepository: Provider<CartRepository>,
) {

    /**
     * Shared by every suggestion call. getAddressSuggestions sets the user position on it, so
     * later calls without coordinates reuse the last position set.
     */
    private val suggestOptions = SuggestOptions().setSuggestWords(true).setSuggestTypes(SuggestItem.Type.TOPONYM.ordinal)
    private val defaultPoint = Point(55.721861, 37.5674)
    /**
     * Lazy, so the manager is first created inside runSuggestion, which runs on the main looper.
     */
    private val searchManager by lazy { SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE) }
    /**
     * Holds each session from creation in runSuggestion until its listener fires onResponse or
     * onError, which removes it.
     */
    private val activeSuggestSessions = mutableSetOf<SuggestSession>()
    /**
     * Starts as a zero-size box at defaultPoint. Whenever coordinates are given it becomes a
     * zero-size box at them, and that box stays for later calls.
     */
    private var searchArea: BoundingBox = BoundingBox(defaultPoint, defaultPoint)

    /**
     * Seeded with the stored address at construction, so a new subscriber at once receives the
     * current value.
     */
    private val shippingAddressSubject = BehaviorSubject.createDefault(preferencesStorage.currentShipping)

    // cart

    val lastOrderAddress: Single<LastAddressResponse>
        get() = apiService.getLastOrderAddress().unwrapData()

    /**
     * Read from preferences on each access, not from the subject.
     */
    val shippingAddress: ShippingAddress
        get() = preferencesStorage.currentShipping

    /** The cart screen's name for shippingAddress. */
    fun getAddress(): ShippingAddress = shippingAddress

    /**
     * Each access builds a new LiveData. LATEST keeps only the newest address when the observer
     * lags.
     */
    val shippingAddressLiveData: LiveData<ShippingAddress>
        get() = shippingAddressSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    val shippingAddressUpdates: Observable<ShippingAddress> get() = shippingAddressSubject

    /**
     * If the settings update or the cart fetch fails, saveShippingAddress is skipped and the local
     * address stays as it was.
     */
    fun setShippingAddress(shippingAddress: ShippingAddress): Single<Empty> {
        return cartSettingsRepository.get()
            .updateShippingAddress(shippingAddress)
            .flatMap { cartRepository.get().fetchCart() }
            .doOnSuccess { saveShippingAddress(shippingAddress) }
            .map { Empty }
    }

    /**
     * Persists before emitting, so subscribers see a value that is already stored.
     */
    fun saveShippingAddress(shippingAddress: ShippingAddress) {
        preferencesStorage.isShippingAddressWasSet = true
        preferencesStorage.currentShipping = shippingAddress
        shippingAddressSubject.onNext(shippingAddress)
    }

    /**
     * Keeps the address but nulls its id. Does nothing when no address is set.
     */
    fun clearShippingDetails() {
        val address = shippingAddress
        if (address.address != null) {
            // drop ID
            saveShippingAddress(address.copy(
                address = AddressWithRestaurant(address.address.address.copy(id = null))
            ))
        }
    }

    // addresses

    fun getAddresses(offset: Int = 0, limit: Int = 40): Single<DataResult<ListResponse<UserAddress>>> {
        // Defaults fetch the first page of 40.
        return apiService.getAddresses(offset, limit)
            .map { DataResult(it) }
    }

    fun deleteAddress(id: Int): Single<Empty> {
        return apiService.deleteAddress(id).map { Empty }
    }

    fun createAddress(userAddress: UserAddress): Single<UserAddress> {
        // Returns the server's copy of the address, not the argument.
        return apiService.createAddress(userAddress).unwrapData().map { it.address }
    }

    fun updateAddress(userAddress: UserAddress): Single<UserAddress> {
        // A null id is sent as 0.
        return apiService.updateAddress(userAddress.id ?: 0, userAddress).unwrapData().map { it.address }
    }

    fun validateAddress(coordinates: Coordinates): Single<AddressValidationResponse> {
        return apiService.validateAddress(coordinates.latitude, coordinates.longitude).unwrapData()
    }

    // geo

    fun getAddressSuggestions(query: String, limit: Int? = null, coordinates: Coordinates? = null): Single<List<SuggestItem>> {
        Logger.debug("getAddressSuggestions query=" + query + ", location=" + coordinates)
        // Returned before the session runs, and completed once from the listener.
        val subject = SingleSubject.create<List<SuggestItem>>()

        // Without coordinates, the position and area from an earlier call stay in effect.
        if (coordinates != null) {
            suggestOptions.setUserPosition(Point(coordinates.latitude, coordinates.longitude))
            searchArea = BoundingBox(
                Point(coordinates.latitude, coordinates.longitude),
                Point(coordinates.latitude, coordinates.longitude)
            )
        }

        // The session is created and started on the main thread, so the result always arrives
        // asynchronously.
        Handler(Looper.getMainLooper()).post {
            runSuggestion(query, limit, coordinates, subject)
        }
        return subject
    }

    fun getGeocode(latitude: Double?, longitude: Double?, place_id: String? = null): Single<Address> {
        // the geocoder expects "longitude,latitude"
        val attr = listOf(
            if (place_id != null) place_id else longitude.toString() + "," + latitude.toString(),
            "json", "house"
        )
        // Arguments are the query, the format "json" and the kind "house".
        return apiService.getAddress(attr.first(), attr[1], attr[2])
            .map { geocode ->
                val first = geocode.response.geoObjectCollection.featureMember.first()
                toAddress(first.geoObject)
            }
    }

    private fun runSuggestion(
        query: String,
        limit: Int?,
        coordinates: Coordinates?,
        subject: SingleSubject<List<SuggestItem>>
    ) {
        // Each call gets its own new session.
        val session = createSuggestSession()
        activeSuggestSessions.add(session)
        session.suggest(query, searchArea, suggestOptions,
            object : SuggestSession.SuggestListener {
                override fun onError(error: Error) {
                    activeSuggestSessions.remove(session)
                    // Subscribers get a plain Exception carrying no error details.
                    subject.onError(Exception())
                }

                override fun onResponse(items: MutableList<SuggestItem>) {
                    // The limit is applied before sorting, so with limit 5 of 10 items only those
                    // first 5 are reordered.
                    var result = items.take(limit ?: items.size)
                    coordinates?.let { myLocation ->
                        // suggestions that are neither a street nor a house go after those that are
                        result = result.sortedWith { o1, o2 ->
                            var distance1 = distanceFrom(myLocation, o1.center?.latitude, o1.center?.longitude)

                            // The 100,000,000 m penalty puts non-street, non-house items last: a
                            // city 2 km away scores 100,002,000 and sorts after a house 5 km away
                            // at 5,000.
                            if (!o1.tags.contains("street") && !o1.tags.contains("house")) {
                                distance1 += 100_000_000
                            }

                            var distance2 = distanceFrom(myLocation, o2.center?.latitude, o2.center?.longitude)

                            if (!o2.tags.contains("street") && !o2.tags.contains("house")) {
                                distance2 += 100_000_000
                            }

                            // Items without a center score Float.MAX_VALUE, and adding the penalty
                            // leaves that value unchanged, so they tie with each other.
                            distance1.compareTo(distance2)
                        }
                    }
                    Logger.debug("suggest result = " + result.map { "[${it.displayText}] (${it.tags})" })
                    // Removed before delivering, so the set is cleaned up even if a subscriber
                    // throws.
                    activeSuggestSessions.remove(session)
                    subject.onSuccess(result)
                }

            })
    }

    /**
     * Sorts component names by kind and joins repeats with ", ", so two "street" parts become "A,
     * B". Kinds with no parts give an empty string. "entrance" parts fill the entrance field.
     */
    private fun toAddress(foundObject: GeoObject): Address {
        val cities = mutableListOf<String>()
        val streets = mutableListOf<String>()
        val houses = mutableListOf<String>()
        val apartments = mutableListOf<String>()
        foundObject.metaDataProperty2.geocoderMetaData.address.components.forEach {
            when (it.kind) {
                "locality" -> cities.add(it.name)
                "street" -> streets.add(it.name)
                "house" -> houses.add(it.name)
                "entrance" -> apartments.add(it.name)
            }
        }

        // position is "longitude latitude"
        val point = foundObject.point.pos.split(" ")
        return Address(
            cityName = cities.joinToString(),
            streetName = streets.joinToString(),
            building = houses.joinToString(),
            entrance = apartments.joinToString(),
            description = foundObject.metaDataProperty2.geocoderMetaData.text,
            coordinates = Coordinates(point.getOrNull(1)?.toDouble() ?: 0.0, point.getOrNull(0)?.toDouble() ?: 0.0)
        )
    }

    private fun createSuggestSession(): SuggestSession {
        return searchManager.createSuggestSession()
    }

    /**
     * Used only so distanceFrom can call Location.distanceTo.
     */
    private fun createLocation(latitude: Double, longitude: Double): Location {
        return Location("").also {
            it.latitude = latitude
            it.longitude = longitude
        }
    }

    /**
     * Returns meters between the two points. A missing lat or lon gives Float.MAX_VALUE, which
     * ranks the item last.
     */
    private fun distanceFrom(myLocation: Coordinates, lat: Double?, lon: Double?): Float {
        if (lat != null && lon != null) {
            val myLoc = createLocation(myLocation.latitude, myLocation.longitude)
            val given = createLocation(lat, lon)
            return myLoc.distanceTo(given)
        } else {
            return Float.MAX_VALUE
        }
    }

    companion object
}
