package app.preferences

import android.content.Context
import com.squareup.moshi.Moshi

/**
 * Opens the app's preferences file; AppModule provides the one AppPreferences built from it.
 */
class PreferencesFactory(
    private val context: Context,
    private val moshi: Moshi
) {

    fun openPreferences(): AppPreferences {
        return AppPreferences(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE), moshi)
    }

    private companion object {
        const val PREFERENCES_NAME = "app_preferences"
    }
}
