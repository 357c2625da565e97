package app.repository

import app.preferences.AppPreferences

/**
 * How many support chat messages the user has not read yet, as the chat SDK last reported it.
 */
class UnreadMessagesCounter(private val preferencesStorage: AppPreferences) {

    fun setUnreadCount(count: Int) {
        preferencesStorage.setUnreadMessagesCount(count)
    }

    fun getUnreadCount(): Int = preferencesStorage.getUnreadMessagesCount()
}
