package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import sms.SmsInjector

/**
 * Base of the Huawei SMS receiver: on the first broadcast it has its fields injected from the
 * application component, as SmsBroadcastReceiver does for the Google one.
 */
abstract class SmsBaseReceiver : BroadcastReceiver() {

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
                    (BroadcastReceiverComponentManager.generatedComponent(context) as SmsInjector)
                        .inject(this as SmsReceiver)
                    injected = true
                }
            }
        }
    }
}
