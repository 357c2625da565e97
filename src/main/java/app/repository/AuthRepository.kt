/*
 * Runs the sign-in lifecycle against the remote API: registering the device, requesting and
 * checking SMS codes, logging out and deleting the account. Each of these, on success, stores the
 * returned token and user and may flip the anonymous flag. That flag lives in preferences and in a
 * BehaviorSubject seeded from them, and updateAnonymousState keeps the two in step. Before an SMS
 * code is requested, a platform SMS retriever is started so the incoming message can be read. The
 * server time is then fetched and signed together with a random token.
 */
package app.repository

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.huawei.hms.support.sms.ReadSmsManager
import com.telvavik.yakitoriya.YakitoriyaApplication
import com.telvavik.yakitoriya.data.livadata.AuthorisationErrorLiveData
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.requestparam.CheckCodeParams
import com.telvavik.yakitoriya.data.remote.requestparam.GetSmsParams
import com.telvavik.yakitoriya.data.remote.requestparam.RegisterDeviceParams
import com.telvavik.yakitoriya.data.remote.requestparam.RequestTypeParams
import com.telvavik.yakitoriya.data.remote.response.GetSmsResponse
import com.telvavik.yakitoriya.data.remote.response.RegisterDeviceData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.UUID
import app.base2.DataResult as EventPayload
import com.huawei.hmf.tasks.Tasks as HmsTasks
import app.analytics.Analytics2
import app.preferences.AppPreferences
import logging.Logger
import app.input.unwrapData
import app.util.isGooglePlayServicesAvailable
import app.util.isHuaweiMobileServicesAvailable
import app.sms.SmsReceiver

class AuthRepository(private val appContext: Context,
                     private val preferencesHelper: AppPreferences,
                     private val apiService: YakitoriyaApiService,
                     private val resourcesRepository: DeviceIdProvider,
                     private val userRepository: UserRepository,
                     private val authorisationErrorLiveData : AuthorisationErrorLiveData,
                     private val analytics: Analytics2,
                     private val authSigner: RequestSigner,
                     private val addressRepository: AddressRepository) {

    companion object {
        /**
         * Joins time and token before signing, so time 1700 and token "abc" give the signed string
         * "1700|abc".
         */
        private const val PARAMS_SEPARATOR = "|"
    }

    fun getPhone2() = preferencesHelper.getPhone()

    /**
     * Read from preferences only once, at construction; after that it changes only through
     * updateAnonymousState.
     */
    private val anonymousSubject = BehaviorSubject.createDefault(preferencesHelper.isAnonymous)

    fun isAnonymousObservable(): Observable<Boolean> = anonymousSubject

    fun isAnonymous(): Boolean = preferencesHelper.isAnonymous

    private fun checkCodeInternal(params: CheckCodeParams): Single<RegisterDeviceData> {
        return apiService.checkSmsCode(params)
                .unwrapData()
                .doOnSuccess {
                    preferencesHelper.setLoginTime(params.phone, 0)
                    // Subject subscribers are called synchronously here, so they run before
                    // saveRegisterData stores the new token and user.
                    updateAnonymousState(false)
                    saveRegisterData(it)
                    analytics.trackUserId(it.user.id.toString())
                }
    }

    fun checkCodeUpdate(code: String): Single<Empty> {
        return apiService.checkSmsCodeNewPhone(code)
                .unwrapData()
                .doOnSuccess {
                    val phone = it.user.phone
                    // stored without the leading character of the phone number
                    preferencesHelper.setLoginTime(if (phone.isNotEmpty()) phone.substring(1) else phone, 0)
                    // An empty phone is passed to setLoginTime unchanged, because substring(1)
                    // would fail on it.
                    userRepository.saveUser(it.user)
                }.map { Empty }
    }

    fun deleteAccount(): Single<RegisterDeviceData> {
        return apiService.deleteAccount().unwrapData()
                .doOnSuccess {
                    // The response carries a new registration that becomes the current session
                    // before the user is marked anonymous.
                    saveRegisterData(it)
                    analytics.trackUserId(null)
                    updateAnonymousState(true)
                }
    }

    private fun saveRegisterData(it: RegisterDeviceData) {
        preferencesHelper.setToken(it.token)
        userRepository.saveUser(it.user)
    }

    fun getOnBoardingText() = apiService.getOnBoardingText().unwrapData()

    fun getAppEnv() = apiService.getAppEnv().unwrapData()

    fun getSmsCode(phone: String, type: RequestTypeParams = RequestTypeParams.AUTH): Single<EventPayload<GetSmsResponse>> {
        // The retriever step never errors, since both start methods catch failures, so the code
        // request always goes ahead.
        return startSmsRetriever()
                .flatMap { apiService.getServerTime() }
                .flatMap {
                    // A missing server time falls back to 0, which is still signed and sent.
                    val time = it.data?.time ?: 0
                    val token = UUID.randomUUID().toString()
                    val signed = authSigner.signData(time.toString() + PARAMS_SEPARATOR + token)
                    apiService.getSmsCode(GetSmsParams(phone, type, signed, time, token))
                }
                .unwrapData()
                .map { EventPayload(it) }
    }

    private fun updateAnonymousState(anonymous: Boolean) {
        // The push-token and promo-code flags are cleared on every anonymous call, even if the
        // user was already anonymous.
        if (anonymous) {
            // clear push-sent flag and promo code flag
            preferencesHelper.setSentPushToken("")
            preferencesHelper.setPromoCode("")
        }
        // The subject emits before the preference is written, so a subscriber calling
        // isAnonymous() during onNext still sees the old value.
        if (anonymous != preferencesHelper.isAnonymous) {
            anonymousSubject.onNext(anonymous)
            preferencesHelper.isAnonymous = anonymous
        }
    }

    private fun startSmsRetriever(): Single<Empty> {
        // Google is checked first, so a device with both services uses Google; with neither, Empty
        // is emitted at once.
        return when {
            appContext.isGooglePlayServicesAvailable() -> startGoogleSmsRetriever()
            appContext.isHuaweiMobileServicesAvailable() -> startHuaweiSmsRetriever()
            else -> Single.just(Empty)
        }
    }

    private fun startHuaweiSmsRetriever(): Single<Empty> {
        // The work runs on whatever scheduler subscribes and registers a new SmsReceiver on each
        // call.
        return Single.fromCallable {
            val br = SmsReceiver()
            val filter = IntentFilter("com.huawei.hms.auth.api.phone.SMS_RETRIEVED")
            ContextCompat.registerReceiver(appContext, br, filter, ContextCompat.RECEIVER_EXPORTED)

            Logger.debug("starting huawei sms retriever")

            val task = ReadSmsManager.start(appContext)
            try {
                // Blocks until the start task finishes; a failure is only logged and Empty is
                // still emitted.
                HmsTasks.await(task)
                Logger.info("Sms retrieve started")
            } catch (ex: Throwable) {
                Logger.warn(ex, "Failed to start sms retriever")
            }
            Empty
        }
    }

    private fun startGoogleSmsRetriever(): Single<Empty> {
        return Single.fromCallable {
            Logger.debug("starting google sms retriever")

            // Unlike the Huawei path, no receiver is registered here.
            val client = SmsRetriever.getClient(YakitoriyaApplication.getApplication())
            val task: Task<Void> = client.startSmsRetriever()
            try {
                Tasks.await(task)
                Logger.info("Sms retrieve started")
            } catch (ex: Throwable) {
                Logger.warn(ex, "Failed to start sms retriever")
            }
            Empty
        }
    }

    /**
     * Defer reads the device id at subscription time, and the loop below blocks the subscribing
     * thread with no time limit.
     */
    fun registerDevice(): Single<RegisterDeviceData> = Single.defer<String> {
                // polls the device id once a second until it becomes available
                var hwid: String? = resourcesRepository.hwid
                while (hwid.isNullOrBlank()) {
                    Thread.sleep(1000)
                    hwid = resourcesRepository.hwid
                }
                Single.just(hwid)
            }.flatMap { hwid: String ->
                val params = RegisterDeviceParams(
                        preferencesHelper.getInstallId(),
                        hwid,
                        if (appContext.isGooglePlayServicesAvailable()) "google" else "huawei"
                )
                apiService.registerDevice(params).unwrapData().doOnSuccess { registerDeviceData ->
                    saveRegisterData(registerDeviceData)
                    // A newly registered device always starts anonymous.
                    updateAnonymousState(true)
                }
            }

    fun loginWithCode(phone: String, code: String): Single<RegisterDeviceData> {
        return checkCodeInternal(CheckCodeParams(phone, code))
    }


    fun logout(): Single<RegisterDeviceData> = apiService.logout()
            .unwrapData()
            .doOnSuccess {
                saveRegisterData(it)
                analytics.trackUserId(null)
                // Logout also clears shipping details, which deleteAccount does not.
                addressRepository.clearShippingDetails()
                updateAnonymousState(true)
            }

    fun notifyAuthorisationError() {
        // LiveData value assignment must happen on the main thread.
        authorisationErrorLiveData.value = Unit
    }

    fun observeAnonymousChanges(): Observable<Empty> {
        // Falls back to true when the subject holds no value.
        val initial = anonymousSubject.value ?: true
        return isAnonymousObservable()
                .scan(Pair(initial, initial)) { pair, isAnonymous -> Pair(pair.second, isAnonymous) }
                .map { pair -> !pair.first && pair.second }
                .filter { it }
                .map { Empty }
    }

    fun requestLoginCode(phone: String) =
            checkCodeInternal(CheckCodeParams(phone, null, true))
}
