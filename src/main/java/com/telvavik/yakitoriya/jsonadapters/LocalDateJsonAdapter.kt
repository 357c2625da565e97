/*
 * Moshi adapter between LocalDate and strings in the form yyyy-MM-dd.
 */
package com.telvavik.yakitoriya.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object LocalDateJsonAdapter {
    /**
     * A single shared formatter, since DateTimeFormatter is immutable.
     */
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    @FromJson
    fun fromJson(value: String): LocalDate = LocalDate.parse(value, formatter)

    @ToJson
    fun toJson(value: LocalDate): String = value.format(formatter)
}
