package com.telvavik.yakitoriya.utils

/**
 * An adapter telling CenterSnapHelper which position to snap to.
 */
interface CountProvider {
    fun count(): Int
}
