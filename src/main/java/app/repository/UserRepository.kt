/*
 * Keeps the signed-in user and the push registration in step between the server, a file cache and
 * local preferences. saveUser is the hub: users loaded or updated from the server pass through it,
 * which writes the cache, emits to the subject behind userObservable and getUserLiveData, applies
 * notification settings and re-registers push. registerPushToken gets a token from Firebase or
 * Huawei and stores it in preferences. sendPushTokenIfChanged then posts it only when the hwid or
 * token differ from the pair sendPushToken recorded after its last success. Each token request
 * keeps its own Disposable, disposed before a new one starts so only the newest request stays
 * subscribed.
 */
package app.repository

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveDataReactiveStreams
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import com.pushwoosh.Pushwoosh
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.Gender
import com.telvavik.yakitoriya.data.model.User
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.requestparam.PushTokenParams
import com.telvavik.yakitoriya.data.remote.requestparam.UpdateUserParams
import com.telvavik.yakitoriya.data.remote.response.PatchPushData
import com.telvavik.yakitoriya.data.remote.response.base.ObjectResponse
import com.telvavik.yakitoriya.utils.DataFileCacheFactory
import app.input.RxUtils
import app.input.async
import app.input.unwrapData
import logging.Logger
import app.preferences.AppPreferences
import app.util.isGooglePlayServicesAvailable
import app.util.isHuaweiMobileServicesAvailable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.time.LocalDate

class UserRepository(
        private val context: Context,
        private val apiService: YakitoriyaApiService,
        private val preferencesStorage: AppPreferences,
        private val notificationSettingsRepo: NotificationPrefs,
        cacheFactory: DataFileCacheFactory
) {
    /**
     * Replays the latest user to new subscribers; it holds nothing until saveUser first runs.
     */
    private val userSubject = BehaviorSubject.create<User>()
    /**
     * getUserLocal treats a user with an empty phone, such as this blank User, as not yet loaded.
     */
    private val userCache = cacheFactory.createCache("USER", User::class.java, User())

    /**
     * Both start disposed so the first dispose() before a new request is a no-op.
     */
    private var huaweiTokenDisposable = Disposable.disposed()
    private var pushTokenDisposable = Disposable.disposed()

    // Only sends when the hwid or the push token differ from what was last sent.
    private fun sendPushTokenIfChanged() {
        val hwid = Pushwoosh.getInstance().hwid
        val pushToken = preferencesStorage.pushToken
        if (preferencesStorage.hwid != hwid || preferencesStorage.sentPushToken != pushToken) {
            // Cancels any earlier send still in flight so that only the newest hwid and token pair
            // is posted.
            pushTokenDisposable.dispose()
            pushTokenDisposable = sendPushToken().async().subscribe({ }, RxUtils.defaultError())
        }
    }

    private fun isNotificationsEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
        if (!areNotificationsEnabled) return false
        // Notification channels exist only from Android O, so older versions rely on the app-wide
        // switch alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A single muted channel counts as notifications being disabled.
            notificationManager.notificationChannels.forEach {
                if (it.importance == NotificationManager.IMPORTANCE_NONE) return false
            }
        }
        return true
    }

    /**
     * Not gated by the change check. The hwid and token are read when this method is called, not
     * on subscription, and those same values are recorded on success even if preferences changed
     * meanwhile.
     */
    fun sendPushToken(): Single<ObjectResponse<PatchPushData>> {
        val hwid = Pushwoosh.getInstance().hwid
        val pushToken = preferencesStorage.pushToken
        return apiService.updatePushToken(
                PushTokenParams(
                        hwid = hwid,
                        pushToken = pushToken,
                        notificationsEnabled = isNotificationsEnabled()
                )
        ).doOnSuccess {
            preferencesStorage.hwid = hwid
            preferencesStorage.sentPushToken = pushToken
            it.data?.dgDeviceId?.let { deviceId ->
                preferencesStorage.dgDeviceId = deviceId.toLong()
            }
        }
    }

    fun savePhone(phone: String) {
        // For example "+79991234567" becomes "79991234567" and "9991234567" becomes "79991234567";
        // only plus signs are removed, so spaces or dashes stay.
        phone
                .replace("+", "")
                .let { if (!it.startsWith("7")) "7$it" else it }
                .also { preferencesStorage.phone = it }
    }

    private fun onFirebaseTokenComplete(task: Task<String>) {
        // A failed or unfinished task is ignored and the stored token is left as it was.
        if (task.isSuccessful && task.isComplete) {
            Logger.log("set push token " + task.result)
            preferencesStorage.pushToken = task.result
            sendPushTokenIfChanged()
        }
    }

    private fun obtainHuaweiPushToken() {
        Logger.log("obtainHuaweiPushToken")
        huaweiTokenDisposable.dispose()
        // fromCallable defers the getToken call until subscription; errors reach the logging
        // handler instead of being thrown here.
        huaweiTokenDisposable = Single.fromCallable {
            HmsInstanceId.getInstance(context).getToken(context.getString(R.string.huawei_app_id), "HCM")
        }.async().subscribe(
                {
                    Logger.log("set push token " + it)
                    preferencesStorage.pushToken = it
                    sendPushTokenIfChanged()
                },
                {
                    Logger.error(it, "obtainHuaweiPushToken error")
                }
        )
    }

    /**
     * The returned user is saved through saveUser before it is emitted downstream.
     */
    fun updateUser(phone: String, name: String, email: String, birthDate: LocalDate?, gender: Gender?) =
            apiService.updateUser(
                    UpdateUserParams(phone, name, email, birthDate, gender)
            ).unwrapData().doOnSuccess { saveUser(it.user) }.map { it.user }

    /** The name the checkout screen gives updateUser. */
    fun updateUser2(phone: String, name: String, email: String, birthDate: LocalDate?, gender: Gender?) =
            updateUser(phone, name, email, birthDate, gender)

    /**
     * LATEST drops older users when the observer is slow, keeping only the newest.
     */
    fun getUserLiveData() = LiveDataReactiveStreams.fromPublisher(userObservable().toFlowable(BackpressureStrategy.LATEST))

    /**
     * Once the subject holds a user, subscribers get it directly; before that the locally cached
     * or fetched user is emitted first, followed by later subject updates.
     */
    fun userObservable() = if (userSubject.value != null) userSubject else userSubject.startWith(getUserLocal().toObservable())

    fun registerPushToken() {
        // Anonymous users never register for push.
        if (preferencesStorage.isAnon) return
        // A token already stored is re-sent if it changed, before a fresh token is requested.
        if (!preferencesStorage.pushToken.isBlank()) {
            sendPushTokenIfChanged()
        }
        try {
            // Google services are preferred; when neither service is available nothing is
            // requested. Exceptions from these calls are logged and swallowed.
            when {
                context.isGooglePlayServicesAvailable() -> FirebaseMessaging.getInstance().token.addOnCompleteListener { onFirebaseTokenComplete(it) }
                context.isHuaweiMobileServicesAvailable() -> obtainHuaweiPushToken()
            }
        } catch (e: Exception) {
            Logger.error(e, "Error getting push token")
        }
    }

    fun getUser() = apiService.getUser().unwrapData().doOnSuccess { saveUser(it.user) }.map { it.user }

    // Falls back to the server when the cached user has no phone yet.
    fun getUserLocal() = userCache.getData().flatMap {
        // An empty phone falls back to the server, and getUser saves the fetched user through
        // saveUser.
        if ((it as User).phone.isEmpty()) getUser() else Single.just(it)
    }

    /**
     * Each save re-runs push registration, but a request is sent only when the hwid or token
     * changed.
     */
    fun saveUser(user: User) {
        userCache.setData(user)
        userSubject.onNext(user)
        notificationSettingsRepo.applySettings(user.settings)
        registerPushToken()
    }
}
