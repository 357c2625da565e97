package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.preferences.AppPreferences

/**
 * How many support chat messages the user has not read yet, as the chat SDK last reported it.
 */
class UnreadMessagesCounter(private val preferencesStorage: AppPreferences) {

    private val mutableUnreadCount = MutableLiveData(getUnreadCount())

    /** The count as it changes, from a chat push or the chat screen. */
    val unreadCount: LiveData<Int>
        get() = mutableUnreadCount

    fun setUnreadCount(count: Int) {
        preferencesStorage.setUnreadMessagesCount(count)
        mutableUnreadCount.postValue(count)
    }

    fun getUnreadCount(): Int = preferencesStorage.getUnreadMessagesCount()
}
