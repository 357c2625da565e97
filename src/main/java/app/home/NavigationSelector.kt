/*
 * Holds the selected navigation tag in one LiveData, exposed read-only under two names. postValue
 * lets any thread select a tag, and delivery follows on the main thread.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import logging.Logger

class NavigationSelector {
    private val mutableSelectedTag = MutableLiveData<String>()

    val selectedTag: LiveData<String>
        get() = mutableSelectedTag

    val tabSelected: LiveData<String>
        get() = mutableSelectedTag

    fun selectTag(tag: String) {
        Logger.log("onNavigationItemSelected $tag")
        mutableSelectedTag.postValue(tag)
    }
}
