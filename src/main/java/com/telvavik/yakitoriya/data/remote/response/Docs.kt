/*
 * Parcelable document-link response that builds a display list from license, confidentiality and
 * extra docs. Entries with neither a nonblank title nor description are dropped.
 */
package com.telvavik.yakitoriya.data.remote.response

import android.content.Context
import android.os.Parcelable
import app.base.StringRes
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Docs(
        @Json(name = "license") private val license: InfoLinks? = null,
        @Json(name = "confidentiality") private val confidentiality: InfoLinks? = null,
        @Json(name = "docs") private val docs: List<InfoLinks>? = null
) : Parcelable {

    /**
     * Order is license, confidentiality, then docs in server order.
     */
    fun getDocs(context: Context): List<InfoLinks> = ArrayList<InfoLinks>().apply {
        license?.takeIf { !it.isEmpty() }?.let {
            // Only a null title is replaced; a blank title stays blank.
            add(it.copy(title = it.title ?: context.getString(StringRes.license_announcement_title)))
        }
        confidentiality?.takeIf { !it.isEmpty() }?.let {
            add(it.copy(title = it.title ?: context.getString(StringRes.privacy_policy_title)))
        }
        // filterTo appends into the list being built; these keep their own titles.
        docs?.filterTo(this) { !it.isEmpty() }
    }

    /**
     * Same rule as the license entry in getDocs.
     */
    fun getLicense(context: Context): InfoLinks? = license?.takeIf { !it.isEmpty() }?.let { it.copy(title = it.title ?: context.getString(StringRes.license_announcement_title)) }
}
