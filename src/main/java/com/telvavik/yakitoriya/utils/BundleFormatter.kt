package com.telvavik.yakitoriya.utils

import android.os.Bundle

/**
 * Converts a [Bundle] to a string of its keys and values
 */
fun Bundle.bundleToString() = keySet().map { it to get(it) }.toMap().toString()
