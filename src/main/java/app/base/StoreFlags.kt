package app.base

/**
 * Build-time switches of this build (the Google Play one).
 */
object StoreFlags {

    /** Built for Google Play rather than Huawei AppGallery. */
    const val GOOGLE_STORE = true

    /** Google Play in-app update and review prompts. */
    const val playFeaturesEnabled = GOOGLE_STORE
}
