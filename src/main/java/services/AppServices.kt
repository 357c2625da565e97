package services

import android.content.Context
import io.branch.referral.Branch
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

/**
 * Libraries the app sets up once at start: the ViewPump inflater with the Calligraphy fonts that
 * BaseActivity wraps every activity in, and the Branch deep-link session MainActivity opens.
 */
object AppServices {

    /**
     * Needs no context, so it runs before init.
     */
    fun prepare() {
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder().build()))
                .build()
        )
    }

    fun init(context: Context) {
        Branch.getAutoInstance(context)
    }
}
