/*
 * Writes the time text for a checkout TextView from the selected time type. The fast type shows
 * its title, plus a minutes suffix when a duration applies. A specific time shows the formatted
 * chosen time. Any other case shows the default text.
 */
package app.checkout

import android.widget.TextView
import base.PluralRes
import app.base.StringRes
import app.base.StyleRes
import app.util.formatDateTime
import app.util.setStyledText
import com.telvavik.yakitoriya.data.model.TimeType
import com.telvavik.yakitoriya.data.remote.response.CartSettingsWrap

object DeliveryTimeFormatter {

    fun bindTimeText(
        textView: TextView,
        isDelivery: Boolean,
        settings: CartSettingsWrap
    ) {
        val settingsTimeType = settings.selectedSettings.timeType
        when {
            // A null isOpen counts as open. A fast selection while closed falls through to the
            // default text.
            settingsTimeType == TimeType.FAST && settings.settings.isOpen != false -> {
                val timeTypeTitle = textView.resources.getString(settings.selectedSettings.timeType.title)
                val hasDeliverySettings =
                    settings.settings.hasDeliveryTime && settings.settings.addresses.isNotEmpty()
                // Pickup with processingTime 20 gives 20, formatted together with the plural of
                // minutes for 20. Delivery without delivery time or without addresses gives null,
                // so only the title shows.
                val duration: Int? = when {
                    isDelivery && hasDeliverySettings -> settings.settings.deliveryTime
                    !isDelivery -> settings.settings.processingTime
                    else -> null
                }
                when {
                    duration != null -> {
                        textView.setStyledText(
                            timeTypeTitle,
                            suffix = textView.resources.getString(
                                StringRes.durationFormat,
                                duration,
                                textView.resources.getQuantityString(PluralRes.minutes, duration)
                            ),
                            suffixStyleRes = StyleRes.durationTextStyle
                        )
                    }
                    else -> textView.text = timeTypeTitle
                }
            }
            settingsTimeType == TimeType.SPECIFIC_TIME -> {
                // A null time leaves the TextView's previous text untouched.
                settings.selectedSettings.time?.let {
                    textView.text = it.formatDateTime(textView.context)
                }
            }
            else -> textView.text = textView.resources.getString(StringRes.defaultTimeText)
        }

    }
}
