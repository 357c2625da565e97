package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telvavik.yakitoriya.system.GoogleSmsCodeBroadcastReceiver
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import sms.SmsReceiverComponent

/**
 * Base of the Google SMS receiver: on the first broadcast it has its fields injected from the
 * application component, as Hilt does for a receiver.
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
                    (BroadcastReceiverComponentManager.generatedComponent(context) as SmsReceiverComponent)
                        .inject(this as GoogleSmsCodeBroadcastReceiver)
                    injected = true
                }
            }
        }
    }
}
