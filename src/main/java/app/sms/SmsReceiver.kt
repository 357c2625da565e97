/*
 * Broadcast receiver that reads an SMS retriever result from the intent extras and, on a success
 * status, hands the message text to SmsCodeParser. Missing extras end processing early. Any
 * exception during parsing is caught and logged so it does not escape onReceive.
 */
package app.sms

import android.content.Context
import android.content.Intent
import com.huawei.hms.support.api.client.Status
import com.telvavik.yakitoriya.utils.BundleUtils
import javax.inject.Inject
import logging.Logger

class SmsReceiver : SmsBaseReceiver() {

    @Inject
    lateinit var smsCodeRetrieverHelper: SmsCodeParser

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        Logger.debug("sms received")

        val extras = intent.extras ?: return

        extras.keySet().forEach { key ->
            Logger.debug("sms extra[$key]")
        }
        try {
            val status = BundleUtils.getParcelableCompat(
                extras,
                "com.huawei.hms.auth.api.phone.EXTRA_STATUS",
                Status::class.java
            )
            // 0 means success, 15 means the retriever timed out
            when (status?.statusCode) {
                0 -> {
                    // A missing message becomes an empty string, which the parser's digit search
                    // cannot match, so no code is stored. A null status falls to the else branch.
                    smsCodeRetrieverHelper.handleMessage(
                        extras.getString("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE") ?: ""
                    )
                }
                15 -> Logger.debug("sms reading timeout")
                else -> Logger.debug("sms reading unsupported status")
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}
