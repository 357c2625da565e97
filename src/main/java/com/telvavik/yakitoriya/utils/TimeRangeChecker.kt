package com.telvavik.yakitoriya.utils

import java.time.LocalDateTime

/** Decides whether data written at timestamp is still fresh enough to use. */
interface TimeRangeChecker {
    fun isWithinRange(timestamp: LocalDateTime): Boolean
}
