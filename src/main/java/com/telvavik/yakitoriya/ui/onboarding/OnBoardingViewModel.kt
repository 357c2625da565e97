/*
 * Records in preferences that the intro was shown, then emits a finish event on completion, so the
 * flag is stored before observers hear of it.
 */
package com.telvavik.yakitoriya.ui.onboarding

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import app.base2.OnBoardingFinishedEvent
import app.preferences.AppPreferences

class OnBoardingViewModel(private val preferencesStorage: AppPreferences) : DisposingViewModel() {

    val completion = MutableLiveData<OnBoardingFinishedEvent>()

    fun completeOnBoarding() {
        preferencesStorage.setIntroShown(true)
        completion.value = OnBoardingFinishedEvent()
    }
}
