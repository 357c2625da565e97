/*
 * Moshi adapter between DateTime and strings in the pattern yyyy-MM-dd'T'HH:mm:ssZ. The Z part is
 * a numeric offset such as +0300, and the default locale is used. A null or unparsable string
 * reads as null, and null writes as null.
 */
package com.telvavik.yakitoriya.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.telvavik.yakitoriya.data.model.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateTimeJsonAdapter {

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter instance is shared between
     * calls.
     */
    private fun newFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

    @FromJson
    fun fromJson(value: String?): DateTime? {
        if (value == null) {
            return null
        }
        // A ParseException yields null instead of failing the whole JSON read.
        return try {
            val date = newFormat().parse(value)
            date?.let { DateTime(it) }
        } catch (e: ParseException) {
            // ignore
            null
        }
    }

    @ToJson
    fun toJson(value: DateTime?): String? {
        return if (value == null) {
            null
        } else {
            newFormat().format(value)
        }
    }
}
