package app.util

/** A font file in the app's assets, given by its path there (e.g. "fonts/x.ttf"). */
data class FontAsset(val assetPath: String)
