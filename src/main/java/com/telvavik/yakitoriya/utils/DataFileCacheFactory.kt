/*
 * Builds DataFileCache instances, typed as Any, that share one ResourceManager and one Moshi but
 * differ in name, type and default value.
 */
package com.telvavik.yakitoriya.utils

import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class DataFileCacheFactory(
    private val resourceManager: ResourceManager,
    private val moshi: Moshi
) {
    fun createCache(name: String, type: Type, defaultValue: Any) =
        DataFileCache<Any>(name, resourceManager, moshi, type, defaultValue)
}
