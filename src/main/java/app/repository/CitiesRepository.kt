package app.repository

import app.preferences.AppPreferences
import com.telvavik.yakitoriya.data.model.City
import com.telvavik.yakitoriya.data.model.Coordinates
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.response.CitiesData
import com.telvavik.yakitoriya.utils.Box
import com.telvavik.yakitoriya.utils.DataFileCacheFactory
import io.reactivex.rxjava3.core.Single

/**
 * The cities the service works in and the one the user chose. The last list received is kept in a
 * file, so the chosen city (with its centre) is known without a request and the list survives a
 * failed request.
 */
class CitiesRepository(
    private val apiService: YakitoriyaApiService,
    private val preferencesStorage: AppPreferences,
    cacheFactory: DataFileCacheFactory
) {

    private val citiesCache = cacheFactory.createCache("CITIES", CitiesData::class.java, CitiesData())

    val selectedCityId: Int?
        get() = preferencesStorage.getCityId()

    /**
     * With coordinates the server also names the city nearest to them (nearestRegionId).
     */
    fun fetchCities(coordinates: Coordinates? = null): Single<CitiesData> {
        return apiService.cities(coordinates?.latitude, coordinates?.longitude)
            .map { requireNotNull(it.data) }
            .doOnSuccess { citiesCache.setData(it) }
            .onErrorResumeNext { error ->
                cachedCities().flatMap { cached ->
                    if (cached.cities.isEmpty()) Single.error(error) else Single.just(cached)
                }
            }
    }

    /**
     * The chosen city as found in the last list, empty when none is chosen or it is not listed.
     */
    fun getSelectedCity(): Single<Box<City>> {
        return cachedCities().map { data ->
            val id = selectedCityId
            Box(data.cities.firstOrNull { it.id == id })
        }
    }

    fun setSelectedCity(city: City) {
        preferencesStorage.setCityId(city.id)
        preferencesStorage.setCityName(city.name)
    }

    private fun cachedCities(): Single<CitiesData> = citiesCache.getData().map { it as CitiesData }
}
