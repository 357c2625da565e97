package com.telvavik.yakitoriya.utils

import android.content.Context
import androidx.annotation.StringRes
import java.io.File

/**
 * Resources and app files for classes that hold no Context of their own.
 */
class ResourceManager(private val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        context.getString(resId, *formatArgs)

    fun getFilesDir(): File = context.filesDir
}
