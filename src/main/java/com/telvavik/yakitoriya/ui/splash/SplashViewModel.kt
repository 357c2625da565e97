package com.telvavik.yakitoriya.ui.splash

import androidx.lifecycle.MutableLiveData
import app.base2.DataResult
import app.base2.DisposingViewModel
import interactor.LiveDataBinder
import app.payment.state.PaymentState
import app.payment.state.StartupViewModel
import app.preferences.AppPreferences
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import state.ResultState
import java.util.concurrent.TimeUnit

class SplashViewModel(private val splashInteractor: StartupViewModel,
                      private val preferencesStorage: AppPreferences
) : DisposingViewModel() {

    val splashResult = MutableLiveData<ResultState<PaymentState>>()
    val stateResult = MutableLiveData<DataResult<*>>()

    fun loadState() {
        stateResult.value = DataResult(splashInteractor.cachedStyledTexts)
    }

    fun startSplash() {
        // The promo code is reset to empty on every app start, before any startup data loads.
        preferencesStorage.promoCode = ""
        val data = splashInteractor.loadData()
        // keeps the splash on screen for a minimum time while the data loads
        val zipId = Single.timer(4050, TimeUnit.MILLISECONDS, Schedulers.computation())
        // The timer value is discarded; only the loaded data reaches splashResult.
        val zip = Single.zip(data, zipId) { data1, _ -> data1 }
        runSingleInteractor(LiveDataBinder(zip, splashResult))
    }

    /** An optional update put off by the user is not suggested again for this version. */
    fun postponeUpdate(version: Int) {
        preferencesStorage.latestSuggestedAppVersion = version
    }
}
