/*
 * Handles SMS Retriever broadcasts and passes the received SMS text to SmsCodeParser. It first
 * logs every intent extra with the SMS text masked. It then reads the Status extra to choose
 * between parsing, a timeout log and an unsupported-status log. Any throwable from status reading
 * or parsing is logged rather than propagated.
 */
package com.telvavik.yakitoriya.system

import android.content.Context
import android.content.Intent
import logging.Logger
import app.sms.SmsBroadcastReceiver
import app.sms.SmsCodeParser
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.telvavik.yakitoriya.utils.BundleUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import sms.SmsReceiverComponent

@AndroidEntryPoint
class GoogleSmsCodeBroadcastReceiver : SmsBroadcastReceiver() {
    @Inject
    lateinit var smsCodeRetrieverHelper: SmsCodeParser

    /**
     * The injector must pass an SmsReceiverComponent, or the cast throws ClassCastException.
     */
    override fun injectMembers(component: Any) {
        (component as SmsReceiverComponent).inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        Logger.log("sms received")

        // An intent without extras is ignored after the receipt is logged.
        val extras = intent.extras ?: return
        for (key in extras.keySet()) {
            // The SMS text carries the one-time code, so it is kept out of the log
            val value = if (key == SmsRetriever.EXTRA_SMS_MESSAGE) "***" else extras.get(key)
            Logger.log("sms extra[$key] = $value")
        }

        try {
            // A missing or unreadable Status extra gives a null code, which falls to the
            // unsupported-status branch.
            val status =
                BundleUtils.getParcelable(
                    extras,
                    SmsRetriever.EXTRA_STATUS,
                    Status::class.java,
                )?.statusCode
            when (status) {
                CommonStatusCodes.SUCCESS -> {
                    // A success status without message text still calls the parser, with an empty
                    // string.
                    smsCodeRetrieverHelper.handleMessage(
                        extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: "",
                    )
                }
                CommonStatusCodes.TIMEOUT -> {
                    Logger.log("sms reading timeout")
                }
                else -> Logger.log("sms reading unsupported status")
            }
        } catch (t: Throwable) {
            Logger.logError(t)
        }
    }
}
