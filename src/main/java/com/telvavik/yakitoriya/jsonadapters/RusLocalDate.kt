/*
 * Moshi qualifier that selects the day-first dotted date adapter.
 */
package com.telvavik.yakitoriya.jsonadapters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class RusLocalDate
