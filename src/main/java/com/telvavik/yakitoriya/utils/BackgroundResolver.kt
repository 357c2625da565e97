package com.telvavik.yakitoriya.utils

import android.content.Context
import android.util.TypedValue

/**
 * The theme's selectable-item background, for a view that reacts to taps.
 */
object BackgroundResolver {

    fun resolve(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        return value.resourceId
    }
}
