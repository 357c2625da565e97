/*
 * Drives the SMS code screen: it requests a code, verifies it to log in, registers a device with a
 * code and saves the phone. verifyCode and registerDevice both report into codeVerified and
 * deviceRegistered. Both request methods report into codeRequestError and codeRequested. They send
 * nothing until the phone's stored login time has passed.
 */
package com.telvavik.yakitoriya.ui.auth.enterCode

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.remote.requestparam.RequestTypeParams
import com.telvavik.yakitoriya.data.remote.response.GetSmsResponse
import app.base2.DataResult
import io.reactivex.rxjava3.disposables.Disposable
import app.preferences.AppPreferences
import app.repository.AuthRepository
import app.repository.UserRepository
import state.ViewState
import interactor.ViewStateObservableLoadAction

class EnterCodeViewModel(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val preferencesStorage: AppPreferences
) : DisposingViewModel() {

    val codeVerified = MutableLiveData<Empty>()
    val deviceRegistered = MutableLiveData<ViewState>()
    val codeRequested = MutableLiveData<ViewState>()
    val codeRequestError = MutableLiveData<DataResult<GetSmsResponse>>()

    /**
     * Both start out disposed, so the first dispose call does nothing. Each holds the latest
     * request of its kind, and a new call cancels one still running, while a verify and a register
     * can run at the same time.
     */
    private var verifyDisposable = Disposable.disposed()
    private var registerDisposable = Disposable.disposed()

    fun verifyCode(phone: String, code: String) {
        verifyDisposable.dispose()
        // The login result is replaced by Empty, so observers learn only that the call succeeded.
        verifyDisposable = runInteractor(
            ViewStateObservableLoadAction(
                authRepository.loginWithCode(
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
                authRepository.checkCodeUpdate(code),
                codeVerified,
                deviceRegistered
            )
        )
    }

    fun requestCode(phone: String) {
        // While the stored time for this phone is in the future, nothing is sent and no state is
        // posted; e.g. a time one minute ahead makes the call do nothing.
        if (System.currentTimeMillis() > preferencesStorage.getLoginTime(phone)) {
            // The response goes to codeRequestError through data, and the status goes to
            // codeRequested through state.
            runInteractor(
                ViewStateObservableLoadAction(
                    authRepository.getSmsCode(phone),
                    data = codeRequestError,
                    state = codeRequested
                )
            )
        }
    }

    fun requestPhoneChangeCode(phone: String) {
        if (System.currentTimeMillis() > preferencesStorage.getLoginTime(phone)) {
            // Same time check and targets as requestCode, but the SMS is requested with the
            // CHANGE_PHONE type.
            runInteractor(
                ViewStateObservableLoadAction(
                    authRepository.getSmsCode(
                        phone, RequestTypeParams.CHANGE_PHONE
                    ),
                    data = codeRequestError,
                    state = codeRequested
                )
            )
        }
    }

    fun savePhone(phone: String) {
        userRepository.savePhone(phone)
    }
}
