/*
 * Order rating with a comment and chosen options; all fields are private.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

class RateOrderParams(
    private val rating: Int,
    private val comment: String,
    private val options: List<String>,
)
