/*
 * Formats a LocalDate as a two-digit day, a two-digit month and a four-digit year, separated by
 * dots.
 */
package com.telvavik.yakitoriya.utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter

private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")
private val shortDateFormat = DateTimeFormatter.ofPattern("dd.MM")

fun LocalDate.formatDate(): String = format(dateFormat)
