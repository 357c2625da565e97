/*
 * Moshi adapter between LocalDateTime and strings in the form yyyy-MM-ddTHH:mm:ss plus a numeric
 * offset such as +0300.
 */
package com.telvavik.yakitoriya.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object LocalDateTimeJsonAdapter {
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

    /**
     * The offset is parsed but then discarded, so the wall-clock time is kept unconverted.
     */
    @FromJson
    fun fromJson(value: String): LocalDateTime = LocalDateTime.parse(value, formatter)

    /**
     * A LocalDateTime has no offset for Z, so it gets the system zone before formatting.
     */
    @ToJson
    fun toJson(value: LocalDateTime): String = value.atZone(ZoneId.systemDefault()).format(formatter)
}
