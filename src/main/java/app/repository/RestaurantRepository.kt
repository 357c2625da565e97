/*
 * Loads restaurants from the server and keeps only those carrying every tag id stored in
 * preferences as a comma-separated filter.
 */
package app.repository

import app.input.unwrapData
import app.preferences.AppPreferences
import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import io.reactivex.rxjava3.core.Single

class RestaurantRepository(private val apiService: YakitoriyaApiService,
                           private val preferencesStorage: AppPreferences) {

    fun getRestaurants():Single<List<Restaurant>> = apiService.getRestaurants(preferencesStorage.isRestaurantsAllowOrders())
        .map { it.data?.restaurants ?: listOf() }
        .map {
            val filterTagIds = getFilterTagIds()
            // An empty filter keeps all; with filter [1,2], tags 1,2,7 count 2 and stay, while
            // tags 1,7 count 1 and go.
            if (filterTagIds.isEmpty()) it
            else it.filter {
                // keep only restaurants that have every selected tag
                val restaurantTags = it.tags ?: emptyList()
                (restaurantTags.count { filterTagIds.contains(it.id) }) == filterTagIds.size
            }
        }


    fun fetchRestaurant(restaurantId: Int): Single<Restaurant> =
        apiService.getRestaurant(restaurantId).unwrapData()

    /**
     * Searches the filtered list, so a restaurant hidden by the tag filter fails with "Restaurant
     * not found".
     */
    fun findRestaurantById(id: Int): Single<Restaurant> =getRestaurants().map { it.find { it.id == id } ?: throw Exception("Restaurant not found") }

    // /Tag filters
    fun getFilterTagIds():List<Int> {
        val filteredString = preferencesStorage.getRestaurantFilter()
        // An empty string means no filter; a non-numeric part throws NumberFormatException.
        return if(filteredString.isNotEmpty()) filteredString.split(",").map { it.toInt() } else emptyList()
    }
    fun saveFilterTagIds(filter: List<Int>) = preferencesStorage.setRestaurantFilter(filter.joinToString(separator = ","))
}
