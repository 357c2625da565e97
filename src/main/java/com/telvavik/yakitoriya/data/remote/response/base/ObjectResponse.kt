/*
 * Generic wrapper whose data defaults to null when absent.
 */
package com.telvavik.yakitoriya.data.remote.response.base

open class ObjectResponse<T>(
    open val data: T? = null
)
