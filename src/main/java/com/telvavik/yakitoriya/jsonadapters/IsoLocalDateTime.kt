/*
 * Moshi qualifier that selects the ISO local date-time adapter.
 */
package com.telvavik.yakitoriya.jsonadapters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class IsoLocalDateTime
