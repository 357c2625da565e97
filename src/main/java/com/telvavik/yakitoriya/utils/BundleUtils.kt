/*
 * Reads Parcelable values and lists from a Bundle on any API level. Every getter and both Bundle
 * extensions go through getParcelableCompat, and lists go through getParcelableArrayListCompat.
 * Each uses the typed call on API 33 and later.
 */
package com.telvavik.yakitoriya.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Reads Parcelable values from a Bundle with the typed getters of API 33 where they exist and the
 * older untyped ones before.
 */
object BundleUtils {

    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, clazz)
        } else {
            // Before API 33 clazz.cast checks the untyped value. A value of another type throws
            // ClassCastException, and a missing key gives null.
            @Suppress("DEPRECATION")
            clazz.cast(bundle.getParcelable<Parcelable>(key))
        }
    }

    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        getParcelableCompat(bundle, key, clazz)

    @JvmStatic
    fun <T : Parcelable> getCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        getParcelableCompat(bundle, key, clazz)

    @JvmStatic
    fun <T : Parcelable> get(bundle: Bundle, key: String, clazz: Class<T>): T? =
        getParcelableCompat(bundle, key, clazz)

    @JvmStatic
    fun <T : Parcelable> getParcelableArrayListCompat(bundle: Bundle, key: String, clazz: Class<T>): ArrayList<T>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList(key, clazz)
        } else {
            // Each element is cast the same way. A missing list gives null, and a null element
            // fails the !! check.
            @Suppress("DEPRECATION")
            bundle.getParcelableArrayList<Parcelable>(key)?.mapTo(ArrayList()) { clazz.cast(it)!! }
        }
    }
}

fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    BundleUtils.getParcelableCompat(this, key, clazz)

fun <T : Parcelable> Bundle.getValue(key: String, clazz: Class<T>): T? =
    BundleUtils.getParcelableCompat(this, key, clazz)
