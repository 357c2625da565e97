package support

import android.content.Context
import com.google.android.play.core.splitcompat.SplitCompat

/**
 * Installs the Play Core split support into the application context, so code and resources of
 * installed splits can be reached from it. Called from attachBaseContext, before onCreate.
 */
object SupportInstaller {

    fun install(context: Context) {
        SplitCompat.install(context)
    }
}
