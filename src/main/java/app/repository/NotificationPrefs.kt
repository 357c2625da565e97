/*
 * Exposes the push, newsletter and SMS notification flags as properties that read and write
 * AppPreferences directly, with no caching. applySettings copies a UserSettings object into all
 * three.
 */
package app.repository

import com.telvavik.yakitoriya.data.model.UserSettings
import app.preferences.AppPreferences

public class NotificationPrefs (private val preferencesStorage: AppPreferences) {

    public var isPushEnabled: Boolean
        get() = preferencesStorage.isPushNotification
        set(value) {
            preferencesStorage.isPushNotification = value
        }

    public var isMailingEnabled: Boolean
        get() = preferencesStorage.isNewsletter
        set(value) {
            preferencesStorage.isNewsletter = value
        }

    public var isSmsEnabled: Boolean
        get() = preferencesStorage.isSmsNotification
        set(value) {
            preferencesStorage.isSmsNotification = value
        }

    /**
     * Each assignment goes through its setter, so all three values are written to preferences.
     */
    public fun applySettings(settings: UserSettings) {
        isPushEnabled = settings.push
        isMailingEnabled = settings.mailing
        isSmsEnabled = settings.sms
    }
}
