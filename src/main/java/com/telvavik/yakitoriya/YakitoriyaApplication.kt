/*
 * Application entry point that wires process-wide services at startup. Because a non-main process
 * only activates the Yandex metrics SDK and returns, everything else runs only in the main package
 * process. In the main process, onCreate sets up logging and analytics, registers push through
 * Google or Huawei, initialises app services, notification channels, maps and the tracker, and
 * records the first launch. The Hilt entry point is resolved lazily and feeds the `settings` and
 * `catalog` properties. The static `instance` is set before any branching, so `getApplication()`
 * works in every process.
 */
package com.telvavik.yakitoriya

import app.analytics.Analytics2
import app.analytics.AppsFlyerTracker
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import app.base.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.push.HmsMessaging
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.pushwoosh.Pushwoosh
import com.telvavik.yakitoriya.utils.NotificationHelper
import com.telvavik.yakitoriya.utils.RichMediaHandler
import com.telvavik.yakitoriya.utils.SignatureHasher
import com.yandex.mapkit.MapKitFactory
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import app.di.AppDependencies
import logging.Logger
import dagger.hilt.EntryPoints
import com.microsoft.appcenter.AppCenter
import app.preferences.AppPreferences
import app.repository.AppInfo
import services.AppServices
import support.SupportInstaller
import app.util.isGooglePlayServicesAvailable
import app.util.isHuaweiMobileServicesAvailable

class YakitoriyaApplication : BaseApplication() {

    companion object {
        /**
         * Assigned at the start of onCreate; calling getApplication() before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: YakitoriyaApplication
        fun getApplication() = instance
    }

    /**
     * These lateinit fields are read in onCreate (push registration and the first-launch check),
     * so they must be assigned before those steps or an UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit var analytics: Analytics2
    lateinit var preferencesStorage: AppPreferences
    lateinit var inAppNotificationController: RichMediaHandler


    /**
     * The Hilt entry point is looked up on first access, not at construction, and then cached for
     * `component`.
     */
    private val componentLazy = lazy {
        EntryPoints.get(this, AppDependencies::class.java)
    }

    val component: AppDependencies by componentLazy

    /**
     * Resolved through `component` on first use, which first happens at createNotificationChannels
     * in onCreate.
     */
    private val settingsLazy = lazy {
        component.notificationHelper
    }

    val settings: NotificationHelper by settingsLazy

    /**
     * Resolved through `component` on first use, which first happens at catalog.init() in
     * onCreate.
     */
    private val catalogLazy = lazy {
        component.appsFlyerTracker
    }

    val catalog: AppsFlyerTracker by catalogLazy

    /**
     * Finds this process's name by matching the current pid against the running app processes. It
     * returns null when no entry matches, and isMainProcess then treats the process as secondary.
     */
    private fun getCurrentProcessName(): String? {
        val pid = Process.myPid()
        val manager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return null
    }

    private fun initYandexMetrica() {
        val config = YandexMetricaConfig.newConfigBuilder("<APP_METRICA_KEY>").build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }

    /**
     * prepare() is called before init(this), and this order is kept here.
     */
    private fun initAppServices() {
        AppServices.prepare()
        AppServices.init(this)
    }

    private fun enableFirebaseAnalytics() {
        // When Google Play services are absent, the Firebase collection setting is left as it was
        // instead of being turned off.
        var hasGooglePlayServices = isGooglePlayServicesAvailable()
        if (hasGooglePlayServices)
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
    }

    private fun registerPushNotifications() {
        Logger.log("hasGooglePlayServices ${isGooglePlayServicesAvailable()}")
        Logger.log("hasHuaweiServices ${isHuaweiMobileServicesAvailable()}")
        // Google is preferred when both providers are available. If neither is available, no
        // auto-init is enabled, but Pushwoosh registration and the delegate below still run.
        if (isGooglePlayServicesAvailable()) {
            Logger.log("using google play services")
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
        } else if (isHuaweiMobileServicesAvailable()) {
            Logger.log("using huawei mobile services")
            HmsMessaging.getInstance(this).isAutoInitEnabled = true
        }
        //push notifications
        Pushwoosh.getInstance().registerForPushNotifications()
        inAppNotificationController.registerDelegate()
    }

    private fun isMainProcess() = packageName == getCurrentProcessName()

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (!isMainProcess()) {
            // YandexMetrica должен быть активирован и в других процессах
            initYandexMetrica()
            return
        }

        // appcenter
        if (AppInfo().isTestBuild()) {
            AppCenter.start(
                this, "<APP_CENTER_SECRET>",
                Analytics::class.java,
                Crashes::class.java
            )
            Logger.install(Logger.DebugLogFormatStrategy())
        } else {
            Logger.install(Logger.DebugLogFormatStrategy())
        }

        enableFirebaseAnalytics()
        registerPushNotifications()
        initAppServices()

        settings.createNotificationChannels()
        // yandex
        MapKitFactory.setApiKey("<MAPKIT_API_KEY>")
        MapKitFactory.initialize(this)
        initYandexMetrica()

        catalog.init()

        // First-launch handling runs once: the flag is set afterwards. The session-start event is
        // tracked only if the intro was also never shown.
        if (!preferencesStorage.isAppWasLaunched()) {
            if (!preferencesStorage.isIntroShown()) {
                //first start
                analytics.trackSessionStart()
            }
            preferencesStorage.setAppWasLaunched(true)
        }
        logCertificates()
    }

    private fun logCertificates() {
        Log.i("YakitoriyaApplication", "certificates: ${SignatureHasher.instance.getSignatureHashes(this)}")
    }

    /**
     * Android calls attachBaseContext before onCreate, so SupportInstaller.install runs before any
     * initialisation in onCreate, and after the base context is attached.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        SupportInstaller.install(this)
    }

}
