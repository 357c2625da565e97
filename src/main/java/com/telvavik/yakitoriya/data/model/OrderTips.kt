/*
 * Describes whether tipping is offered for an order, where to send tips, and until when the offer
 * lasts. `canLeaveTips` combines the flag, the expiry check and the URL presence.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

@Parcelize
data class OrderTips(
    @Json(name = "showed")
    val suggestShown: Boolean = false,
    @Json(name = "enable")
    val enabled: Boolean = false,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "enabled_to")
    val enabledUntil: LocalDateTime = LocalDateTime.now().plusYears(1),
) : Parcelable {

    fun canLeaveTips(): Boolean {
        return enabled && !expired() && !url.isNullOrEmpty()
    }

    /**
     * Uses a strict comparison, so an offer is not yet expired at exactly its deadline.
     */
    fun expired(): Boolean {
        return enabledUntil < LocalDateTime.now()
    }
}
