package com.telvavik.yakitoriya.ui.auth.enterCode

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.remote.requestparam.RequestTypeParams
import io.reactivex.rxjava3.disposables.Disposable
import app.preferences.AppPreferences
import app.repository.AuthRepository
import app.repository.UserRepository
import state.ResultState as Result
import interactor.ViewStateObservableLoadAction

class EnterCodeViewModel(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val preferencesStorage: AppPreferences
) : DisposingViewModel() {

    val codeVerified = MutableLiveData<Result<Empty>>()
    val deviceRegistered = MutableLiveData<Result<Empty>>()
    val codeRequested = MutableLiveData<Result<Empty>>()
    val codeRequestError = MutableLiveData<Result<Empty>>()

    /**
     * Starting disposed lets the first call dispose without a null check; each new verify cancels
     * the previous one.
     */
    private var verifyDisposable = Disposable.disposed()
    private var registerDisposable = Disposable.disposed()

    fun verifyCode(phone: String, code: String) {
        verifyDisposable.dispose()
        verifyDisposable = runInteractor(
            ViewStateObservableLoadAction(
                authRepository.checkCode(
                    phone,
                    code
                ).map { Empty },
                codeVerified,
                deviceRegistered
            )
        )
    }

    fun registerDevice(code: String) {
        registerDisposable.dispose()
        registerDisposable = runInteractor(
            ViewStateObservableLoadAction(
                authRepository.checkCodeUpdate2(code),
                codeVerified,
                deviceRegistered
            )
        )
    }

    fun requestCode(phone: String) {
        // A new SMS is requested only after the stored login time for this phone has passed;
        // otherwise the call does nothing and posts no state.
        if (System.currentTimeMillis() > preferencesStorage.getLoginTime(phone)) {
            runInteractor(
                ViewStateObservableLoadAction(
                    authRepository.getSmsCode2(phone),
                    codeRequested,
                    codeRequestError
                )
            )
        }
    }

    fun requestPhoneChangeCode(phone: String) {
        // Same time gate as requestCode, but the request is typed as a phone change.
        if (System.currentTimeMillis() > preferencesStorage.getLoginTime(phone)) {
            runInteractor(
                ViewStateObservableLoadAction(
                    authRepository.getSmsCode2(
                        phone, RequestTypeParams.CHANGE_PHONE
                    ),
                    codeRequested,
                    codeRequestError
                )
            )
        }
    }

    fun savePhone(phone: String) {
        userRepository.savePhone(phone)
    }
}
