package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * Base of the SMS receivers (Google and Huawei): on the first broadcast it has the fields of the
 * concrete receiver injected from the application component, through injectMembers, as Hilt does
 * for a receiver.
 */
abstract class SmsBroadcastReceiver : BroadcastReceiver() {

    @Volatile
    private var injected = false
    private val injectedLock = Any()

    override fun onReceive(context: Context, intent: Intent) {
        inject(context)
    }

    protected fun inject(context: Context) {
        if (!injected) {
            synchronized(injectedLock) {
                if (!injected) {
                    injectMembers(BroadcastReceiverComponentManager.generatedComponent(context))
                    injected = true
                }
            }
        }
    }

    /**
     * Passes this receiver to the inject method that the given component declares for the
     * concrete class.
     */
    protected abstract fun injectMembers(component: Any)
}
