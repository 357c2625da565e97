/*
 * Moshi shortcuts that treat null or empty JSON as a missing value and serialize lists through the
 * raw List adapter. Static wrappers then cast the untyped results to the type the caller asks for.
 */
package com.telvavik.yakitoriya.utils

import com.squareup.moshi.Moshi
import java.lang.reflect.Type

fun Moshi.fromJson(json: String?, cls: Class<*>): Any? {
    // Null or empty input returns null without touching Moshi. A non-empty string that is not
    // valid JSON for cls makes the adapter throw.
    return if (json.isNullOrEmpty()) null else adapter(cls).fromJson(json)
}

fun Moshi.fromJsonType(json: String?, type: Type): Any? {
    return if (json.isNullOrEmpty()) null else  adapter<Any>(type).fromJson(json)
}

fun Moshi.toJsonOrNull(model: Any?): String? {
    // A null model gives a null String rather than the JSON literal null.
    return if (model == null) null else toJson(model)
}

fun Moshi.toJson(value: Any): String {
    // Lists go through Moshi's adapter for a raw List, so their elements are written by their
    // runtime types. Every other value uses the adapter for its runtime class, and adapter throws
    // if Moshi cannot build one.
    return if (value is List<*>) {
        adapter(List::class.java).toJson(value)
    } else adapter(value.javaClass).toJson(value)
}

/**
 * The same helpers called with the Moshi instance as first argument; the result is cast to the
 * type the call site expects.
 */
@Suppress("UNCHECKED_CAST")
object MoshiUtils {
    /**
     * The casts here are unchecked, so a T that differs from what Moshi produced fails only where
     * the value is later used.
     */
    fun <T> fromJson(moshi: Moshi, json: String?, clazz: Class<T>): T? = moshi.fromJson(json, clazz) as T?

    fun <T> fromJson(moshi: Moshi, json: String?, type: Type): T? = moshi.fromJsonType(json, type) as T?

    fun <T> fromJsonType(moshi: Moshi, json: String?, type: Type): T? = moshi.fromJsonType(json, type) as T?

    fun toJsonOrNull(moshi: Moshi, model: Any?): String? = moshi.toJsonOrNull(model)
}

/**
 * Top-level twin of MoshiUtils.fromJsonType, with the same null handling and unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
fun <T> parseJson(moshi: Moshi, json: String?, type: Type): T? = moshi.fromJsonType(json, type) as T?
