/*
 * Wraps a nullable list of Restaurant items under the property restaurants.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Restaurant

class RestaurantsData(val restaurants: List<Restaurant>?)
