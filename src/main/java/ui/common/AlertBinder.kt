/*
 * Inflates an icon-and-text row for an Alert and fills it from the alert's text and icon type.
 */
package ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.DrawableIds
import app.binding.ImageTextBinding
import com.telvavik.yakitoriya.data.model.Alert

object AlertBinder {

    /**
     * The when covers each listed IconType, one drawable each.
     */
    private fun iconResource(type: Alert.IconType) = when (type) {
        Alert.IconType.CLOCK -> DrawableIds.iconClock
        Alert.IconType.CAR -> DrawableIds.iconCar
        Alert.IconType.CARD -> DrawableIds.iconCard
        Alert.IconType.CASH -> DrawableIds.iconCash
        Alert.IconType.EXCLAMATION_MARK -> DrawableIds.iconExclamationMark
        Alert.IconType.RAIN_CLOUD -> DrawableIds.iconRainCloud
        Alert.IconType.SNOW_CLOUD -> DrawableIds.iconSnowCloud
    }

    fun bind(alert: Alert, container: ViewGroup) {
        // Passing true attaches the row to the container, so each bind call appends another row.
        val binding = ImageTextBinding.inflate(LayoutInflater.from(container.context), container, true)
        binding.title.text = alert.text
        binding.icon.setImageResource(iconResource(alert.icon))
    }
}
