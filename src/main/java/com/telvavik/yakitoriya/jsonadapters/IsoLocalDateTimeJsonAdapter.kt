/*
 * Moshi adapter for LocalDateTime fields marked @IsoLocalDateTime, using ISO_DATE_TIME for both
 * reading and writing.
 */
package com.telvavik.yakitoriya.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object IsoLocalDateTimeJsonAdapter {
    /**
     * Any offset or zone in the input is dropped, and the output is written without one.
     */
    @IsoLocalDateTime
    @FromJson
    fun fromJson(value: String): LocalDateTime = LocalDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME)

    @ToJson
    fun toJson(@IsoLocalDateTime value: LocalDateTime): String = value.format(DateTimeFormatter.ISO_DATE_TIME)
}
