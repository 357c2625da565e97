package app.sms

import sms.SmsInjector

/**
 * Base of the Huawei SMS receiver: SmsBroadcastReceiver injects on the first broadcast, this
 * passes the receiver to the application component's SmsInjector.
 */
abstract class SmsBaseReceiver : SmsBroadcastReceiver() {

    override fun injectMembers(component: Any) {
        (component as SmsInjector).inject(this as SmsReceiver)
    }
}
