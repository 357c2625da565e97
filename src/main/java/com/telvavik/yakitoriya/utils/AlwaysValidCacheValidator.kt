/*
 * A TimeRangeChecker that accepts every timestamp, so cached data never expires.
 */
package com.telvavik.yakitoriya.utils

import java.time.LocalDateTime

object AlwaysValidCacheValidator : TimeRangeChecker {
    override fun isWithinRange(timestamp: LocalDateTime): Boolean = true
}
