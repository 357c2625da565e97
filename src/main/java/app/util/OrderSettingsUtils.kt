/*
 * Builds a new OrderSettings in which each non-null field of newSettings wins and null fields keep
 * this object's value; neither input is changed. The object form only forwards to the extension.
 */
package app.util

import com.telvavik.yakitoriya.data.remote.requestparam.OrderSettings

fun OrderSettings.mergeSettings(newSettings: OrderSettings): OrderSettings {
    // numberOfPersons is copied from newSettings with no fallback to this object's value, unlike
    // every other field.
    return OrderSettings(
        userName = newSettings.userName ?: userName,
        userEmail = newSettings.userEmail ?: userEmail,
        userPhone = newSettings.userPhone ?: userPhone,
        deliveryType = newSettings.deliveryType ?: deliveryType,
        address = newSettings.address ?: address,
        addressId = newSettings.addressId ?: addressId,
        restaurantId = newSettings.restaurantId ?: restaurantId,
        timeType = newSettings.timeType ?: timeType,
        time = newSettings.time ?: time,
        payment = newSettings.payment ?: payment,
        points = newSettings.points ?: points,
        numberOfPersons = newSettings.numberOfPersons,
        comment = newSettings.comment ?: comment,
        resetUnavailablePromo = newSettings.resetUnavailablePromo ?: resetUnavailablePromo
    )
}

/**
 * The merge above under the object name some callers use.
 */
object OrderSettingsUtils {
    fun mergeSettings(settings: OrderSettings, newSettings: OrderSettings): OrderSettings =
        settings.mergeSettings(newSettings)
}
