/*
 * Hosts the app's single fragment container and turns incoming intents into navigation. Push
 * payloads are parsed by getIntentExtra and routed by routePushIntent, while Branch link
 * parameters reach DeepLinkHandler, which sets DeepLinkAction values on the home view model. The
 * activity's current intent is state shared by both paths: a routed push clears it, and the Branch
 * callback clears any intent that is not a push, so a cleared intent is not handled again by
 * either. The activity also offers a city change when a location is nearest to a city other than
 * the saved one. It runs Play in-app updates and reviews when AppFlags.playFeaturesEnabled is set,
 * and starts Branch and the tips presenter on every start.
 */
package com.telvavik.yakitoriya.ui.main

import app.analytics.AppsFlyerTracker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base2.SingleLiveEvent
import app.selectcity.SelectCityFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import app.base.StoreFlags as AppFlags
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.City
import com.telvavik.yakitoriya.ui.checkout.CheckoutFragment
import com.telvavik.yakitoriya.ui.promo.detail.PromoDetailFragment
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapFragment
import com.telvavik.yakitoriya.utils.DeepLinkAction
import com.telvavik.yakitoriya.utils.FlagStore
import com.telvavik.yakitoriya.utils.RichMediaHandler
import com.telvavik.yakitoriya.utils.bundleToString
import dagger.hilt.android.AndroidEntryPoint
import app.home.HomeViewModel
import com.telvavik.yakitoriya.ui.selectcity.SelectCityViewModel
import io.branch.referral.Branch
import io.branch.referral.BranchError
import logging.Logger
import app.util.accentColorRes
import org.json.JSONObject
import app.preferences.AppPreferences
import promocodes.PromoCodesFragment
import app.orderrating.RateOrderFragment
import app.input.ScreenStack
import app.input.ScreenType
import app.payment.state.SplashFragment
import tips.OrderTipsPresenter
import tips.TipsSuggestionFragment
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Main activity: hosts the app's fragments, routes push notifications and Branch deep links.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Activity-scoped and created lazily, so the provider is first touched in onCreate after
     * super.onCreate; DeepLinkHandler and routePushIntent both publish through this one instance.
     */
    private val mainViewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }
    private val citiesViewModel: SelectCityViewModel by lazy {
        ViewModelProvider(this).get(SelectCityViewModel::class.java)
    }

    /**
     * Injected by Hilt during super.onCreate, so it may only be read after that call; its saved
     * city id gates both the city dialog and Branch handling.
     */
    @Inject lateinit var preferencesStorage: AppPreferences
    @Inject
    lateinit var tipsManager: OrderTipsPresenter
    @Inject
    lateinit var currentScreenTracker: ScreenStack
    @Inject
    lateinit var inAppNotificationController: RichMediaHandler
    @Inject
    lateinit var appsFlyerAnalytics: AppsFlyerTracker

    /**
     * Cities from the last load, replaced wholesale on each emission in loadCities; while empty,
     * isCityChanged returns false.
     */
    private val cities: ArrayList<City> = arrayListOf()
    private lateinit var locationManager: LocationManager
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * One reusable sheet created in onCreate; its isShowing flag keeps a later location fix or
     * city emission from reopening it while it is open.
     */
    private lateinit var dialog: BottomSheetDialog
    /**
     * Set once in onCreate to the current epoch millis modulo 3, so it is always 0, 1 or 2.
     */
    private var timeSlot = 0

    /**
     * Public copy of the push promo id, taken once in onCreate from pushPromoIdLazy.
     */
    var promoId = 0
    /**
     * Reads the push_promo_id extra written by createIntent the first time it is asked for; a
     * missing extra or a null intent gives 0, and a later intent is not seen once read.
     */
    private val pushPromoIdLazy: Lazy<Int> = lazy {
        intent?.getIntExtra("push_promo_id", 0) ?: 0
    }

    /**
     * True only when cities are loaded, a location exists, some city lies within range and its id
     * differs from the saved one; a null saved id counts as different from any found city.
     */
    private fun isCityChanged(location: Location?): Boolean {
        return if (cities.isNotEmpty() && location != null) {
            val cityId = findNearestCityId(location, cities)
            val savedCity = preferencesStorage.getCityId()
            cityId != -1 && (cityId != savedCity)
        } else {
            false
        }
    }

    /**
     * The double not leaves objectType equal to isNullOrEmpty, so the result is true when
     * object_type resolves to a non-empty value, either directly or from the push payload, or when
     * a PUSH_RECIVE_EVENT value is found the same way.
     */
    private fun isPushIntent(intent: Intent?): Boolean {
        val objectType = getIntentExtra(intent, "object_type").isNullOrEmpty().not().not()
        return !objectType || getIntentExtra(intent, "PUSH_RECIVE_EVENT") != null
    }

    /**
     * Among the enabled providers' last known fixes, keeps the one with the smallest accuracy
     * radius; for example, a 25 m fix beats a 300 m one. It needs location permission already
     * held, which loadCities checks before it calls here.
     */
    private fun requestLocation() {
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers: List<String> = locationManager.getProviders(true)
        var bestLocation: Location? = null
        for (provider in providers) {
            val location = locationManager.getLastKnownLocation(provider) ?: continue
            if (bestLocation == null || location.accuracy < bestLocation.accuracy) {
                bestLocation = location
            }
        }

        if (bestLocation != null) {
            showCityConfirmDialog(bestLocation)
        } else {
            // With no cached fix, listens to the network provider with zero time and distance
            // thresholds and unsubscribes on the first fix, so only one update is used. If that
            // provider is disabled, nothing further happens.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0F,
                        object : LocationListener {
                            override fun onLocationChanged(location: Location) {
                                locationManager.removeUpdates(this)
                                // Leaves a sheet that is already open as it is.
                                if (!dialog.isShowing) {
                                    showCityConfirmDialog(location)
                                }
                            }

                            override fun onProviderDisabled(provider: String) {
                                Logger.log("onProviderDisabled: $provider")
                            }

                            override fun onProviderEnabled(provider: String) {
                                Logger.log("onProviderEnabled: $provider")
                            }

                        })
            }
        }
    }

    private fun getPushPromoId() = pushPromoIdLazy.value

    /**
     * A non-empty direct string extra wins, and an empty one becomes null. Otherwise the
     * PUSH_RECEIVE_EVENT JSON is scanned key by key, and the first match the iteration reaches is
     * returned. Example: with no direct object_type extra and payload
     * {"userdata":{"object_type":"cart"}}, the result is "cart". With no payload or no match, the
     * result is null. A payload that is not a JSON object, or a userdata value that is not an
     * object, throws JSONException out of this method.
     */
    private fun getIntentExtra(intent: Intent?, key: String): String? {
        var result = intent?.getStringExtra(key)
        if (result.isNullOrEmpty()) {
            result = null
            // Fall back to the push payload, either at its top level or inside "userdata"
            intent?.getStringExtra("PUSH_RECEIVE_EVENT")?.let {
                val data = JSONObject(it)
                val iter = data.keys()
                while (iter.hasNext()) {
                    val currKey = iter.next()
                    when {
                        currKey == "userdata" -> {
                            val userData = data.getJSONObject(currKey)
                            if (userData.has(key)) {
                                return userData.getString(key)
                            }
                        }
                        currKey == key -> {
                            return data.getString(key)
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Either grant is enough; when neither is held, loadCities requests only fine location.
     */
    private fun hasLocationPermission(): Boolean {
        val coarse = Manifest.permission.ACCESS_COARSE_LOCATION
        val fine = Manifest.permission.ACCESS_FINE_LOCATION

        return (ContextCompat.checkSelfPermission(this, fine) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                coarse) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Deferred until the activity is at least started, and skipped while ScreenStack reports the
     * tips suggestion screen already on, so repeated pushes do not add copies.
     */
    private fun showLeaveTipSuggestion(orderId: Int) {
        lifecycleScope.launchWhenStarted {
            if (!currentScreenTracker.isOn(ScreenType.TIPS_SUGGESTION)) {
                router.addScreen(TipsSuggestionFragment.createForOrderId(orderId))
            }
        }
    }

    /**
     * Indefinite, so it stays until it is dismissed or its action is tapped; the action finishes
     * the flexible update that checkAppUpdate started.
     */
    private fun showUpdateSnackbar() {
        val contentView = findViewById<View>(android.R.id.content)
        Snackbar.make(contentView, "Обновление было загружено", Snackbar.LENGTH_INDEFINITE)
                .setAction("Установить") { installUpdate(it) }
                .show()
    }

    /**
     * Per Play Core, this installs the downloaded flexible update and restarts the app.
     */
    private fun installUpdate(it: View) {
        appUpdateManager.completeUpdate()
    }

    /**
     * Returns the id of the closest city whose dist is under 100, or -1 when there is none. Cities
     * without coordinates are skipped.
     */
    private fun findNearestCityId(myLocation: Location, pointList: ArrayList<City>): Int {
        val distMap = arrayListOf<Pair<Int, Double>>()
        for (city in pointList) {
            if (city.coordinates != null) {
                val point = city.coordinates

                // Degrees to radians using 3.14; lon1 and lon2 take the latitudes, lat1 and lat2
                // the longitudes, and delta is the longitude difference.
                val lon1 = myLocation.latitude * 3.14 / 180
                val lon2 = point.latitude * 3.14 / 180
                val lat1 = myLocation.longitude * 3.14 / 180
                val lat2 = point.longitude * 3.14 / 180

                val cl1 = cos(lon1)
                val cl2 = cos(lon2)
                val sl1 = sin(lon1)
                val sl2 = sin(lon2)
                val delta = lat2 - lat1
                val cdelta = cos(delta)
                val sdelta = sin(delta)

                // For identical points sdelta and the second term are 0 and the denominator is
                // sl1² + cl1² = 1, so the angle is 0; dist is the angle times 6372.
                val angl = atan2(sqrt((cl2 * sdelta).pow(2.0) + (cl1 * sl2 - sl1 * cl2).pow(2.0)), sl1 * sl2 + cl1 * cl2 * cdelta)
                val dist = 6372 * angl

                // Only cities under 100 become candidates; an angle of 0.02 gives a dist of
                // 127.44, so that city is dropped.
                if (dist < 100) {
                    val pair = Pair(city.id!!, dist)
                    distMap.add(pair)
                }
            }
        }

        // The smallest distance wins, and on a tie the first in list order is kept; with no
        // candidates the result is -1, which isCityChanged treats as no change.
        return distMap.minByOrNull { it.second }?.first ?: -1
    }

    /**
     * Registers a new launcher on each call; registerForActivityResult must run before the
     * activity is started, which holds for the call from onCreate.
     */
    private fun requestNotificationPermission() {
        val requestPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                    onNotificationPermissionResult(isGranted)
                }
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun onNotificationPermissionResult(isGranted: Boolean) {
        // The result is intentionally ignored.
    }

    /**
     * Starts the review flow only if the request task succeeded; a failed request ends silently,
     * and exceptions from launching are printed, not rethrown.
     */
    private fun launchReview(manager: ReviewManager, activity: MainActivity, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result
            try {
                manager.launchReviewFlow(activity, reviewInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Maps the push's object_type to a screen. city_id and object_type go through getIntentExtra,
     * so they may come from the payload, but object_id is read only as a direct extra; non-numeric
     * ids become null. Catalog, cart, chat, product, order and the stock list are posted to the
     * home view model's errorState, while promo, rating, restaurant and tip screens are opened by
     * the router. Unknown or missing types open nothing.
     */
    private fun routePushIntent(intent: Intent?) {
        // Both FlagStore flags are raised before any routing, whatever the type; onDestroy resets
        // the store.
        FlagStore.state.flagOne = true
        FlagStore.state.flagTwo = true
        val extrasBundle = intent?.extras
        val extras = extrasBundle?.bundleToString()
        Logger.log("routingPushIntent extras = $extras")
        val objectId = intent?.getStringExtra("object_id")?.toIntOrNull()
        Logger.log("routingPushIntent object id = $objectId")
        val cityId = getIntentExtra(intent, "city_id")?.toIntOrNull()
        when (getIntentExtra(intent, "object_type")) {
            "catalog" -> {
                mainViewModel.errorState.postValue(DeepLinkAction.CatalogSpecific(cityId, objectId))
            }
            "cart" -> {
                mainViewModel.errorState.postValue(DeepLinkAction.Cart(cityId))
            }
            "chat" -> {
                mainViewModel.errorState.postValue(DeepLinkAction.Support(cityId))
            }
            "product" -> {
                mainViewModel.errorState.postValue(DeepLinkAction.Product(cityId, objectId))
            }
            "action" -> {
                // An action push without a numeric object_id opens all stock; with one, it opens
                // that promo's detail once resumed.
                if (objectId == null) {
                    mainViewModel.errorState.postValue(DeepLinkAction.StockAll(cityId))
                } else {
                    lifecycleScope.launchWhenResumed {
                        router.navigateTo(PromoDetailFragment.newInstanceWithPromoId(objectId))
                    }
                }
            }
            "promocode" -> {
                // Precedence: a promocode value opens that code's detail, else object_id opens a
                // promo by id, else the promo code list. Example: with promocode absent and
                // object_id "12", detail for promo 12 opens.
                val fragment = getIntentExtra(intent, "promocode")?.let { promoCode ->
                    PromoDetailFragment.newInstanceWithPromoCode(promoCode)
                } ?: objectId?.let { promoId -> PromoDetailFragment.newInstanceWithPromoId(promoId) } ?: PromoCodesFragment.newInstance()
                lifecycleScope.launchWhenResumed {
                    router.navigateTo(fragment)
                }
            }
            "leave_a_tip" -> {
                // A missing id is passed as 0, as for rate_order below.
                showLeaveTipSuggestion(objectId ?: 0)
            }
            "order" -> {
                mainViewModel.errorState.postValue(DeepLinkAction.OrderInfo(cityId, objectId))
            }
            "rate_order" -> {
                lifecycleScope.launchWhenResumed {
                    router.navigateTo(RateOrderFragment.newInstance(objectId ?: 0))
                }
            }
            "restaurant" -> {
                lifecycleScope.launchWhenResumed {
                    router.navigateTo(RestaurantsMapFragment.newInstance(restaurantId = objectId))
                }
            }
        }
        // Clearing the intent keeps routeIntentIfPush from routing it twice, and a later
        // DeepLinkHandler callback then finds no intent and returns; the deferred navigation
        // blocks already hold their fragments and ids.
        setIntent(null)
    }

    /**
     * Nothing is shown unless the fix maps to a different city. The layout is set into the shared
     * sheet on every call, and a view that is not found just gets no listener.
     */
    private fun showCityConfirmDialog(bestLocation: Location) {
        if (isCityChanged(bestLocation)) {
            dialog.setContentView(R.layout.dialog_change_city)
            val changeCityButton: AppCompatButton? = dialog.findViewById(R.id.btn_change_city)
            val closeButton: ImageView? = dialog.findViewById(R.id.change_city_dialog_close)
            changeCityButton?.setOnClickListener {
                onConfirmCityClick(it)
            }
            closeButton?.setOnClickListener {
                onDismissCityClick(it)
            }
            dialog.show()
        }
    }

    private fun onConfirmCityClick(view: View) {
        dialog.dismiss()
        router.navigateTo(SelectCityFragment.newInstance())
    }

    private fun onDismissCityClick(view: View) {
        dialog.dismiss()
    }

    /**
     * Acts only when Play features are on and a flexible update is available. It registers a
     * listener that shows the install snackbar once the download finishes, then starts the
     * flexible flow from this activity. Each qualifying call registers another listener.
     */
    private fun checkAppUpdate() {
        if (!AppFlags.playFeaturesEnabled) return

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                appUpdateManager.registerListener(InstallStateUpdatedListener { state ->
                    if (state.installStatus() == InstallStatus.DOWNLOADED) showUpdateSnackbar()
                })
                appUpdateManager.startUpdateFlow(appUpdateInfo,
                        this,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())
            }
        }
    }

    /**
     * Runs from onResume, so an update that finished downloading is offered again whenever the
     * activity resumes.
     */
    private fun checkInstallStatus() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
    }

    /**
     * Branch init callback, declared nested rather than inner, so it is handed the activity and
     * the relay explicitly; as a nested class it may still call the activity's private members.
     */
    class DeepLinkHandler(private val deepLinkRelay: SingleLiveEvent<DeepLinkAction>,
                          private val mainActivity: MainActivity) : Branch.BranchReferralInitListener {
        /**
         * Nothing happens for a null intent. Otherwise an intent that is not a push is cleared
         * first. With a saved city and no error, a listed type ensures the main screen, sets one
         * DeepLinkAction on the relay and returns; an unlisted or missing type falls through to
         * showMainFragment. With no saved city, showMainFragment runs. With an error, nothing is
         * shown.
         */
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            mainActivity.intent?.let {
                if (!mainActivity.isPushIntent(mainActivity.intent)) mainActivity.intent = null

                if (mainActivity.preferencesStorage.getCityId() != null) {
                    if (error == null) {
                        // Each id below is read only when present, and toIntOrNull maps a
                        // non-numeric value to null. Example:
                        // {"type":"promo","city_id":"5","promo_id":"x"} sets PromoDetails(5,
                        // null).
                        val id: String? = if (referringParams?.has("type") == true) referringParams.getString("type") else null
                        when (id) {
                            "support" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.Support(cityId))
                                return
                            }
                            "promo" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                val promoId = if (referringParams?.has("promo_id") == true) referringParams.getString("promo_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.PromoDetails(cityId, promoId))
                                return
                            }
                            "promo_list" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.PromoCodes(cityId))
                                return
                            }
                            "stock" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                // The stock_id value is what goes into StockSingle.
                                val promoId = if (referringParams?.has("stock_id") == true) referringParams.getString("stock_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.StockSingle(cityId, promoId))
                                return
                            }
                            "stock_list" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.StockAll(cityId))
                                return
                            }
                            "product" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                val prodId = if (referringParams?.has("product_id") == true) referringParams.getString("product_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.Product(cityId, prodId))
                                return
                            }
                            "cart" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.Cart(cityId))
                                return
                            }
                            "catalog" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.Catalog(cityId))
                                return
                            }
                            "category" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                val catId = if (referringParams?.has("category_id") == true) referringParams.getString("category_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.CatalogSpecific(cityId, catId))
                                return
                            }
                            "order" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                val orderId = if (referringParams?.has("order_id") == true) referringParams.getString("order_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.OrderInfo(cityId, orderId))
                                return
                            }
                            "rate_order" -> {
                                mainActivity.ensureMainFragment()
                                val cityId = if (referringParams?.has("city_id") == true) referringParams.getString("city_id").toIntOrNull() else null
                                val orderId = if (referringParams?.has("order_id") == true) referringParams.getString("order_id").toIntOrNull() else null
                                deepLinkRelay.setValue(DeepLinkAction.RateOrder(cityId, orderId))
                                return
                            }
                            else -> {}
                        }
                        // Reached only when type is absent or unlisted, since every listed branch
                        // returns.
                        mainActivity.showMainFragment()
                    }
                } else {
                    mainActivity.showMainFragment()
                }
            }
        }
    }

    /**
     * Order matters here. Hilt injects during super.onCreate, so preferencesStorage is handed to
     * the view model only after it. appUpdateManager and dialog are set before checkAppUpdate,
     * onResume and the location callbacks read these lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appUpdateManager = AppUpdateManagerFactory.create(this)

        mainViewModel.setPreferencesStorage(preferencesStorage)

        promoId = getPushPromoId()

        dialog = BottomSheetDialog(this)

        timeSlot = (Calendar.getInstance().timeInMillis % 3).toInt()

        setContentView(R.layout.activity_main)
        // Screens are stacked in one container: each takes the taps on its empty parts, so none
        // reaches the screen it hides.
        findViewById<ViewGroup>(accentColorRes).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { child.isClickable = true }
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })

        checkAppUpdate()

        // On a restore the fragment manager brings back its own fragments, so the splash is
        // installed only on a fresh start.
        if (savedInstanceState == null) {
            // Here we set initial fragment to load into main activity layout
            supportFragmentManager
                    .beginTransaction()
                    .replace(accentColorRes,
                            SplashFragment.newInstance(),
                            SplashFragment::class.java.canonicalName)
                    .commit()
        }

        // A dismissed rich media message triggers a Play review request; onDestroy clears this
        // listener.
        inAppNotificationController.listener = object : RichMediaHandler.RichMediaCloseListener {
            override fun onDismissed() {
                startAppReview()
            }
        }

        requestNotificationPermission()
    }

    /**
     * Drops the listener so the handler no longer refers to this activity, and resets FlagStore,
     * including the flags that routePushIntent raised.
     */
    override fun onDestroy() {
        super.onDestroy()
        inAppNotificationController.listener = null
        FlagStore.reset()
    }

    /**
     * Records the intent with AppsFlyer and makes it the current intent, so isPushIntent and
     * DeepLinkHandler read it. It then routes the intent if it is a push, and re-inits the Branch
     * session with a fresh handler.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            appsFlyerAnalytics.handleIntent(it)
        }
        setIntent(intent)
        intent?.let {
            routeIntentIfPush()
            Branch.sessionBuilder(this).withCallback(DeepLinkHandler(mainViewModel.dataState, this)).reInit()
        }
    }

    override fun onResume() {
        super.onResume()
        checkInstallStatus()
    }

    override fun onStart() {
        super.onStart()
        // Branch is initialised on every start with the current intent's data URI, and its result
        // reaches DeepLinkHandler; tipsManager.onStart is paired with onStop below.
        Branch.sessionBuilder(this).withCallback(DeepLinkHandler(mainViewModel.dataState, this)).withData(intent?.data).init()
        tipsManager.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        tipsManager.onStop()
    }

    /**
     * Routes the current intent only when isPushIntent accepts it.
     */
    fun routeIntentIfPush() {
        if (isPushIntent(intent)) {
            routePushIntent(intent)
        }
    }

    /**
     * Makes a new MainFragment the root unless one already fills the container; if any
     * CheckoutFragment is among the fragments, nothing is replaced.
     */
    fun ensureMainFragment() {
        val f = supportFragmentManager.findFragmentById(accentColorRes)
        if (f == null || f !is MainFragment) {
            val checkoutFragment =
                    supportFragmentManager.fragments.firstOrNull { it is CheckoutFragment }
            if (checkoutFragment == null) {
                router.newRoot(MainFragment.create())
            }
        }
    }

    /**
     * Fills only an empty container, and with the splash screen; a container that holds any
     * fragment is left untouched.
     */
    fun showMainFragment() {
        val f = supportFragmentManager.findFragmentById(accentColorRes)
        if (f == null) {
            supportFragmentManager.beginTransaction()
                    .replace(accentColorRes,
                            SplashFragment.newInstance(),
                            SplashFragment::class.java.canonicalName)
                    .commit()
        }
    }

    /**
     * Gated like checkAppUpdate; the review request completes asynchronously, and launchReview
     * decides what to do with the result.
     */
    private fun startAppReview() {
        if (!AppFlags.playFeaturesEnabled) return
        Logger.log("try start app review")
        val manager = ReviewManagerFactory.create(applicationContext)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task -> launchReview(manager, this, task) }
    }

    /**
     * With location permission, it observes the city list and starts a load. Each emission
     * replaces cities and, unless the sheet is open, looks up a location for the city check.
     * Without permission, it only asks for fine location with request code 0.
     */
    fun loadCities() {
        if (hasLocationPermission()) {
            citiesViewModel.cities.observe(this) { cities ->
                this@MainActivity.cities.clear()
                this@MainActivity.cities.addAll(cities.cities)

                if (!dialog.isShowing) {
                    requestLocation()
                }
            }
            citiesViewModel.loadCities()
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    0
            )
        }
    }

    /**
     * The system back handling runs only when the router reports it can exit; otherwise nothing
     * more happens here.
     */
    override fun onBackPressed() {
        if (router.canExit()) {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The extra is added only for a non-null id; pushPromoIdLazy reads it back and defaults to
         * 0.
         */
        fun createIntent(context: Context, pushPromoId: Int? = null): Intent {
            val intent = Intent(context, MainActivity::class.java)
            if (pushPromoId != null) intent.putExtra("push_promo_id", pushPromoId)
            return intent
        }
    }
}
