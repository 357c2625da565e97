/*
 * Moshi adapter for LocalDate fields marked @RusLocalDate, reading and writing dd.MM.yyyy.
 * Unmarked LocalDate fields use the other adapter.
 */
package com.telvavik.yakitoriya.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object RusLocalDateJsonAdapter {
    private val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    @RusLocalDate
    @FromJson
    fun fromJson(value: String): LocalDate = LocalDate.parse(value, formatter)

    @ToJson
    fun toJson(@RusLocalDate value: LocalDate): String = value.format(formatter)
}
