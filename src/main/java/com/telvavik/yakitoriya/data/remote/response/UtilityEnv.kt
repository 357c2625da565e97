/*
 * Moshi model of the server's environment settings: whether the server is enabled, with an
 * optional message, an onboarding update date, and the minimum and latest app versions. Every
 * field has a default, so missing keys still produce an object.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.squareup.moshi.Json
import com.telvavik.yakitoriya.data.model.DateTime

class UtilityEnv(
    @Json(name = "serverEnable")
    val isServerEnabled: Boolean = false,
    @Json(name = "onboardingUpdateDate")
    val onboardingUpdateDate: DateTime? = null,
    @Json(name = "serverEnableMessage")
    val errorText: String? = null,
    @Json(name = "minAppVersion")
    val minAppVersion: Version = Version(),
    @Json(name = "latestAppVersion")
    val latestAppVersion: Version = Version()
) {
    /**
     * Build number plus display text; both default to 0 and "".
     */
    class Version(
        @Json(name = "buildNumber")
        val version: Int = 0,
        @Json(name = "text")
        val text: String = ""
    )
}
