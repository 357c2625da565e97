/*
 * Requests a login or SMS code for a phone number and publishes the outcome through the single
 * `state` LiveData. Each request builds an RxJava Single from `AuthRepository`, maps it with small
 * function objects into `SmsCodeState`, wraps that in `DataResult` and hands it to
 * `runSingleInteractor` through `LiveDataBinder`. `success` is true only when the login-code
 * request succeeds; the SMS fallback and the change-phone request produce `success = false` and
 * carry the `GetSmsResponse`.
 */
package com.telvavik.yakitoriya.ui.auth.enterPhone

import androidx.lifecycle.MutableLiveData
import app.base2.DataResult
import app.base2.DisposingViewModel
import app.repository.AuthRepository
import app.repository.UserRepository
import app.preferences.AppPreferences
import com.telvavik.yakitoriya.data.remote.requestparam.RequestTypeParams
import com.telvavik.yakitoriya.data.remote.response.AuthCodeType
import com.telvavik.yakitoriya.data.remote.response.GetSmsResponse
import com.telvavik.yakitoriya.data.remote.response.RegisterDeviceData
import io.reactivex.rxjava3.core.SingleSource
import interactor.LiveDataBinder
import state.ResultState

class EnterPhoneViewModel(
    private val authRepository: AuthRepository,
    private val preferencesStorage: AppPreferences,
    private val userRepository: UserRepository
) : DisposingViewModel() {

    fun savePhone(phone: String) {
        userRepository.savePhone(phone)
    }

    /**
     * Both `getAuthCode` and `requestChangePhoneCode` bind into this same LiveData, so observers
     * tell the outcomes apart by `success` and `response`.
     */
    val state = MutableLiveData<ResultState<DataResult<SmsCodeState>>>()

    // Tries the login code first; on any error falls back to requesting an auth SMS code.
    fun getAuthCode(phone: String) {
        val result = authRepository
            .requestLoginCode(phone)
            .map(PhoneToSmsState(phone))
            .onErrorResumeNext(SendAuthCodeOnError(phone))
            .map(StateToResult)
        runSingleInteractor(LiveDataBinder(result, state))
    }

    fun requestChangePhoneCode(phone: String) {
        val result = authRepository
            .getSmsCode(phone, RequestTypeParams.CHANGE_PHONE)
            .map(ResultToState)
        runSingleInteractor(LiveDataBinder(result, state))
    }

    /**
     * Both values are keyed by phone, so sessions for different numbers are kept apart.
     */
    fun saveSession(phone: String, time: Long, codeType: AuthCodeType) {
        preferencesStorage.saveSessionStartTime(phone, time)
        preferencesStorage.saveAuthCodeType(phone, codeType)
    }

    /**
     * `phone` stays at its empty default on the SMS paths, since only `PhoneToSmsState` fills it.
     */
    class SmsCodeState(
        val success: Boolean = false,
        val phone: String = "",
        val response: GetSmsResponse? = null
    )

    private class PhoneToSmsState(
        private val phone:String
    ):(RegisterDeviceData) -> SmsCodeState{
        override fun invoke(it: RegisterDeviceData): SmsCodeState {
            return SmsCodeState(
                success = true,
                phone = phone
            )
        }
    }

    private object ResultToState:(DataResult<GetSmsResponse>) -> DataResult<SmsCodeState>{
        override fun invoke(professionsResult: DataResult<GetSmsResponse>): DataResult<SmsCodeState> {
            val state= SmsCodeState(
                success = false,
                response = professionsResult.peekContent(),
                )
            return DataResult(state)
        }
    }

    private object SmsResponseToState:(DataResult<GetSmsResponse>) -> SmsCodeState{
        override fun invoke(professionsResult: DataResult<GetSmsResponse>): SmsCodeState {
            return SmsCodeState(
                success = false,
                response = professionsResult.peekContent(),
            )
        }
    }

    private object StateToResult:(SmsCodeState) -> DataResult<SmsCodeState>{
        override fun invoke(professionsResult: SmsCodeState): DataResult<SmsCodeState> {
            return DataResult(professionsResult)
        }
    }

    /**
     * Inner so it can call the enclosing `authRepository`.
     */
    private inner class SendAuthCodeOnError(
        private val phone: String,
    ):(Throwable) -> SingleSource<SmsCodeState>{
        /**
         * The error is ignored; if this SMS request also fails, its error reaches the binder
         * instead.
         */
        override fun invoke(p1: Throwable): SingleSource<SmsCodeState> {
            return authRepository
                .getSmsCode(phone, RequestTypeParams.AUTH)
                .map(SmsResponseToState)
        }
    }
}
