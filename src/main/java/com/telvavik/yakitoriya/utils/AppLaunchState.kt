package com.telvavik.yakitoriya.utils

/**
 * What has already been shown in this run of the app (the start story, the address hint), so that
 * a recreated screen does not show it again.
 */
class AppLaunchState private constructor() {

    @Volatile
    private var storyShown = false

    @Volatile
    private var addressHintShown = false

    fun isStoryShown(): Boolean = storyShown

    fun setStoryShown(shown: Boolean) {
        storyShown = shown
    }

    fun isAddressHintShown(): Boolean = addressHintShown

    companion object {

        private val instance = AppLaunchState()

        @JvmStatic
        fun getInstance(): AppLaunchState = instance
    }
}
