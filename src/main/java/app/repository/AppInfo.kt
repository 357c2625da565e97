/*
 * Reports fixed build values and builds a store id such as PREFIX_2.13.2_5421, where
 * StoreFlags.GOOGLE_STORE picks the prefix.
 */
package app.repository

import app.base.StoreFlags

class AppInfo {
    fun getVersionName(): String = "2.13.2"

    fun getBuildNumber(): String = "5421"

    fun getStoreId() =
        "${if (StoreFlags.GOOGLE_STORE) "YAKITORIYA_ANDROID" else "YAKITORIYA_ANDROID_HUAWEI"}_${getVersionName()}_${getBuildNumber()}"

    fun isTestBuild(): Boolean = false

    fun isDebugMode(): Boolean = false

    fun isReleaseBuild(): Boolean = true

    companion object
}
