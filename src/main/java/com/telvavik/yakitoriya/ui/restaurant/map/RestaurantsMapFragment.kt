/*
 * Shows restaurants as clustered placemarks on a Yandex MapKit map, with a one-item carousel kept
 * in step through the view model's selection. Lists from restaurantsLive are sorted by distance
 * when a last location exists, drawn as markers, and given to the adapter once per load. A marker
 * tap, carousel snap, preselected id or another screen's fragment result calls selectRestaurant;
 * selectedRestaurant then scrolls the carousel, may move the camera and redraws one highlighted
 * marker. The bottom button returns the chosen id or asks the view model to set a shipping
 * address, whose status drives a loading overlay.
 */
package com.telvavik.yakitoriya.ui.restaurant.map

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearSnapHelper
import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener
import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.telvavik.yakitoriya.utils.dpToPx
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.Padding
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import app.base.ColorIds
import app.base.Layouts
import app.base.StringRes
import app.binding.MapListBinding
import app.preferences.AppPreferences
import app.ui.OnPositionSelectedListener
import app.ui.SnapPositionListener
import app.util.DensityUtils
import app.util.attachSnapHelper
import app.util.distanceBetween
import app.util.hide
import app.util.show
import location.LocationProvider
import state.ResultState as OrdersResponse
import state.ViewState
import restaurant.detail.ui.RestaurantDetailFragment
import ui.common.LottieOverlay
import ui.restaurants.RestaurantsFragment
import app.base2.BaseBindingFragment
import app.restaurant.ui.RestaurantsAdapter
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Registers itself as the ClusterListener of every clusterized collection created in
 * observeRestaurants, so each new cluster passes through onClusterAdded.
 */
class RestaurantsMapFragment : Hilt_RestaurantsMapFragment<MapListBinding>(),
    ClusterListener {
    private val viewModelDelegate by viewModels<RestaurantsMapViewModel>()
    /**
     * A missing key or a null arguments bundle both give false here.
     */
    private val pickupHandlerDisabledDelegate: Boolean by lazy {
        arguments?.getBoolean("extra_has_disable_pickup_handler", false) ?: false
    }
    private val fromCheckoutDelegate: Boolean by lazy {
        arguments?.getBoolean("extra_from_checkout", false) ?: false
    }
    /**
     * An id passed as null or left out reads back as the default -1, and takeIf turns that, or any
     * negative id, into null.
     */
    private val restaurantIdArgDelegate: Int? by lazy {
        arguments?.getInt("extra_restaurant_id", -1)?.takeIf { it >= 0 }
    }
    private val singleScreenDelegate: Boolean by lazy {
        // getBoolean without a default returns false for a missing key, so the exception is thrown
        // only when arguments itself is null.
        arguments?.getBoolean("PARAM_SINGLE_SCREEN") ?: throw IllegalStateException()
    }
    private val setShippingAddressDelegate: Boolean by lazy {
        arguments?.getBoolean("PARAM_SET_SHIPPING_ADDRESS") ?: throw IllegalStateException()
    }
    private val selectedRestaurantIdArgDelegate: Int? by lazy {
        arguments?.getInt("PARAM_SELECTED_RESTAURANT_ID", -1)?.takeIf { it >= 0 }
    }
    private val applyTopWindowInsetsDelegate: Boolean by lazy {
        arguments?.getBoolean("PARAM_APPLY_TOP_WINDOW_INSETS") ?: throw IllegalStateException()
    }
    /**
     * The single highlighted placemark; it is removed before a new one is added so at most one
     * exists.
     */
    private var selectedMarker: PlacemarkMapObject? = null
    /**
     * Replaced on every restaurants emission; the previous collection is removed from the map
     * first.
     */
    private var clusterCollection: ClusterizedPlacemarkCollection? = null
    /**
     * Makes the adapter and view model receive the list once per load; clearSelection resets it.
     */
    private var restaurantsLoaded = false
    /**
     * Consumed and cleared on the next restaurants emission.
     */
    private var pendingRestaurantId: Int? = null
    /**
     * Once true, later emissions and location callbacks no longer choose an initial camera
     * position or default selection.
     */
    private var initialCameraSet = false
    private var restaurants: List<Restaurant> = emptyList()
    private var mapTapListener: MapObjectTapListener? = null
    /**
     * Keeps the preselected restaurant argument from being applied more than once.
     */
    private var selectionApplied = false
    /**
     * Keeps the restaurant detail from the argument being opened more than once per fragment
     * instance.
     */
    private var detailOpened = false
    /**
     * Returning true marks the tap as handled after zooming to fit the cluster's placemarks.
     */
    private val clusterTapListener = ClusterTapListener { cluster ->
        fitClusterBounds(cluster.placemarks)
        true
    }
    /**
     * Tapping the highlighted marker brings the carousel back into view.
     */
    private val selectedMarkerTapListener = MapObjectTapListener { _, _ ->
        binding.mapList.show()
        true
    }

    lateinit var preferencesStorage: AppPreferences

    lateinit var adapter: RestaurantsAdapter

    lateinit var locationProvider: LocationProvider

    private lateinit var loadingOverlay: LottieOverlay
    /**
     * Cleared before an animated camera move and set again in that move's completion callback.
     */
    private var cameraFollowing = false
    private var locationMarker: PlacemarkMapObject? = null
    private var selectedRestaurantId: Int? = 0
    /**
     * Every placemark added to a cluster collection is appended here; fitClusterBounds uses it
     * when the adapter is empty.
     */
    private val restaurantMarkers = ArrayList<PlacemarkMapObject>()

    companion object Companion {
        // Packs the options under the keys the lazy delegates read back; null ids are later read
        // as null through the -1 default.
        fun newInstance(
            fromCheckout: Boolean = false,
            hasDisablePickupHandler: Boolean = false,
            restaurantId: Int? = null,
            singleScreen: Boolean = true,
            setShippingAddress: Boolean = false,
            selectedRestaurantId: Int? = null,
            applyTopWindowInsets: Boolean = true,
        ): RestaurantsMapFragment {
            return RestaurantsMapFragment().apply {
                arguments = bundleOf(
                    "extra_restaurant_id" to restaurantId,
                    "extra_from_checkout" to fromCheckout,
                    "extra_has_disable_pickup_handler" to hasDisablePickupHandler,
                    "PARAM_SINGLE_SCREEN" to singleScreen,
                    "PARAM_SET_SHIPPING_ADDRESS" to setShippingAddress,
                    "PARAM_SELECTED_RESTAURANT_ID" to selectedRestaurantId,
                    "PARAM_APPLY_TOP_WINDOW_INSETS" to applyTopWindowInsets
                )
            }
        }
    }

    private val viewModel: RestaurantsMapViewModel
        get() = viewModelDelegate

    private val isApplyTopWindowInsets: Boolean
        get() = applyTopWindowInsetsDelegate

    private val isFromCheckout: Boolean
        get() = fromCheckoutDelegate

    private val isPickupHandlerDisabled: Boolean
        get() = pickupHandlerDisabledDelegate

    private val restaurantIdArg: Int?
        get() = restaurantIdArgDelegate

    private val selectedRestaurantIdArg: Int?
        get() = selectedRestaurantIdArgDelegate

    private val isSetShippingAddress: Boolean
        get() = setShippingAddressDelegate

    private val isSingleScreen: Boolean
        get() = singleScreenDelegate

    /**
     * Does nothing until a location fix exists; otherwise moves to it at zoom 15 with azimuth and
     * tilt reset, over 0.3 seconds.
     */
    private fun centerOnLocation() {
        val coordinates = locationProvider.lastLocation ?: return
        val map = binding.menuMap.map ?: return
        val cameraPosition =
            CameraPosition(Point(coordinates.latitude, coordinates.longitude), 15.0f, 0.0f, 0.0f)
        cameraPosition.let {
            val animation = Animation(Animation.Type.SMOOTH, 0.3f)
            map.move(it, animation, null)
        }
    }

    /**
     * Runs 330 ms after a snap; mapState holds the latest snapped position, so if the user snaps
     * to 2 and then 3 within that time, the call for 2 sees 3 and does nothing.
     */
    private fun focusRestaurantAt(position: Int) {
        val selectedPosition = viewModel.mapState.value
        // Only react if the carousel is still resting on the same position
        if (selectedPosition == position) {
            adapter.getRestaurantIdAt(position)?.let { restaurantId ->
                viewModel.selectRestaurant(restaurantId, animate = true)
            }
        }
    }

    /**
     * Sends the id to whoever listens for request_select_restaurant, then closes this screen; the
     * force-update flag mirrors the pickup-handler argument.
     */
    private fun returnRestaurantResult(restaurantId: Int) {
        navigator.sendFragmentResult(
            "request_select_restaurant",
            bundleOf(
                "extra_result_restaurant_id" to restaurantId,
                "extra_result_force_update_settings" to isPickupHandlerDisabled
            )
        )
        navigator.popFragment()
    }

    /**
     * Matches on exact coordinate equality and returns the first hit, so two restaurants at one
     * point resolve to the earlier one in the sorted list.
     */
    private fun findRestaurantByPoint(point: Point?): Restaurant? {
        val target = point ?: return null
        return restaurants.firstOrNull { restaurant ->
            restaurant.geo?.latitude == target.latitude && restaurant.geo?.longitude == target.longitude
        }
    }

    /**
     * With items in the carousel this selects the first one, the nearest when sorted by location,
     * and the selection observer moves the camera; otherwise it frames all markers.
     */
    private fun fitCameraToRestaurants() {
        initialCameraSet = true
        if (adapter.itemCount != 0) {
            adapter.getRestaurantIdAt(0)?.let { restaurantId ->
                viewModel.selectRestaurant(restaurantId, animate = true)
            }
        } else {
            fitClusterBounds(restaurantMarkers)
        }
    }

    /**
     * Example: placemarks at (55.7, 37.5) and (55.8, 37.7) give a box from (55.7, 37.5) to (55.8,
     * 37.7); an empty list collapses both corners to (0, 0).
     */
    private fun fitClusterBounds(placemarks: List<PlacemarkMapObject>) {
        val lats = placemarks.map { it.geometry.latitude }
        val lons = placemarks.map { it.geometry.longitude }
        // The box is built from the south-west corner (minimum values) and the north-east corner
        // (maximum values).
        val boundingBox = BoundingBox(
            Point(lats.minOrNull() ?: 0.0, lons.minOrNull() ?: 0.0),
            Point(lats.maxOrNull() ?: 0.0, lons.maxOrNull() ?: 0.0)
        )
        val cameraPosition = binding.menuMap.map.cameraPosition(boundingBox)
        // Zoom out slightly so markers at the edges stay visible
        val adjustedCameraPosition = CameraPosition(
            cameraPosition.target,
            cameraPosition.zoom - 0.8f,
            cameraPosition.azimuth,
            cameraPosition.tilt
        )
        // A fitted zoom of 12.0 becomes 11.2 before this one-second smooth move.
        binding.menuMap.map.move(
            adjustedCameraPosition,
            Animation(Animation.Type.SMOOTH, 1.0f),
            null
        )
    }

    /**
     * Shows one zoomed item at a time; the snap helper reports a position only once scrolling is
     * idle.
     */
    private fun setupCarousel() {
        val layoutManager = CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true)
        layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        binding.mapList.addOnScrollListener(CenterScrollListener())
        layoutManager.setMaxVisibleItems(1)
        binding.mapList.layoutManager = layoutManager
        binding.mapList.setHasFixedSize(true)
        binding.mapList.attachSnapHelper(
            LinearSnapHelper(),
            SnapPositionListener.ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : OnPositionSelectedListener {
                override fun onPositionSelected(position: Int) {
                    // Storing the position here is what focusRestaurantAt later compares against.
                    viewModel.mapState.value = position
                    Handler(Looper.getMainLooper()).postDelayed(
                        { focusRestaurantAt(position) },
                        330L
                    )
                }
            })
        binding.mapList.adapter = adapter
        // Builds a geo URI with the restaurant coordinates as the query for any installed map app.
        adapter.setOnCreateWayClickListener { coordinates ->
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=${coordinates.latitude},${coordinates.longitude}")
            )
            // From API 30 package visibility can make resolveActivity find no handler, so the
            // start is attempted and any exception becomes the toast; older versions check for a
            // handler first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    context?.let { ctx ->
                        Toast.makeText(ctx, StringRes.noMapApp, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                context?.let { ctx ->
                    if (intent.resolveActivity(ctx.packageManager) != null) {
                        startActivity(intent)
                    } else {
                        Toast.makeText(ctx, StringRes.noMapApp, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        adapter.setOnItemClickListener { restaurant ->
            navigator.openFragment(RestaurantDetailFragment.Companion.newInstance(restaurant))
        }
    }

    private fun observeSelectedRestaurant() {
        // Scrolls the carousel even when the restaurant has no coordinates; only the camera and
        // marker steps need geo.
        viewModel.selectedRestaurant.observe(viewLifecycleOwner) { selection ->
            binding.mapList.show()
            if (selection.animateList) {
                binding.mapList.smoothScrollToPosition(selection.index)
            } else {
                binding.mapList.scrollToPosition(selection.index)
            }
            val geo = selection.restaurant.geo ?: return@observe
            val point = Point(geo.latitude, geo.longitude)
            // The camera moves only for animated selections, to zoom 15 while keeping the current
            // azimuth and tilt; a plain selection leaves the camera where it is.
            if (selection.animate) {
                val currentPosition = binding.menuMap.map.cameraPosition
                val targetPosition =
                    CameraPosition(point, 15.0f, currentPosition.azimuth, currentPosition.tilt)
                cameraFollowing = false
                binding.menuMap.map.move(
                    targetPosition,
                    Animation(Animation.Type.SMOOTH, 1.0f)
                ) { cameraFollowing = true }
            }
            selectedMarker?.let { binding.menuMap.map.mapObjects.remove(it) }
            selectedMarker = null
            val markerView = LayoutInflater.from(context)
                .inflate(Layouts.selectedRestaurantMarker, null)
            selectedMarker = binding.menuMap.map.mapObjects.addPlacemark(
                point,
                ViewProvider(markerView)
            )
            selectedRestaurantId = selection.restaurant.id
            // In the checkout flow the confirm button appears once something is selected.
            if (isFromCheckout) {
                binding.goPage.show()
            }
            selectedMarker?.addTapListener(selectedMarkerTapListener)
        }
    }

    private fun observeLoading() {
        viewModel.shippingStatus.observe(viewLifecycleOwner) { eventState ->
            // Each event is handled only once
            if (eventState.consumed()) {
                return@observe
            }
            eventState.markConsumed(true)
            // Success returns the restaurant id from the response, or 0 when it has none.
            when (eventState) {
                is OrdersResponse.Loading -> loadingOverlay.show()
                is OrdersResponse.Success -> {
                    loadingOverlay.hide()
                    returnRestaurantResult(eventState.data.restaurantId ?: 0)
                }

                is OrdersResponse.Error -> {
                    loadingOverlay.hide()
                    // Errors are turned into text by errorMapper and shown as a dialog message.
                    dialogsController.showMessage(errorMapper.getErrorMessage(eventState.error))
                }
            }
        }
    }

    private fun observeRestaurants() {
        // Each emission rebuilds all markers; the adapter and initial selection are handled only
        // on the first pass after a load.
        viewModel.restaurantsLive.observe(viewLifecycleOwner) { restaurantList ->
            clusterCollection?.let { binding.menuMap.map.mapObjects.remove(it) }
            clusterCollection =
                binding.menuMap.map.mapObjects.addClusterizedPlacemarkCollection(this)
            val currentLocation = locationProvider.lastLocation
            restaurants = if (currentLocation != null) {
                // Sorting nearest first makes index 0 the closest restaurant, which the default
                // selection uses.
                restaurantList.sortedBy { it.geo.distanceBetween(currentLocation) }
            } else {
                restaurantList
            }
            restaurants.forEach { restaurant ->
                val markerView = LayoutInflater.from(context)
                    .inflate(Layouts.restaurantMarker, null)
                // Restaurants without geo stay in the list and carousel but get no marker.
                restaurant.geo?.let { geo ->
                    clusterCollection?.let { collection ->
                        val marker = collection.addPlacemark(
                            Point(geo.latitude, geo.longitude),
                            ViewProvider(markerView)
                        )
                        // mapTapListener is created in onViewCreated before this observer is
                        // registered, so markers get it at creation.
                        mapTapListener?.let { listener ->
                            marker.addTapListener(
                                listener
                            )
                        }
                        restaurantMarkers.add(marker)
                    }
                }
            }
            // Clustering is applied after all placemarks are added; 60.0 is the cluster radius and
            // 15 the minimum zoom argument.
            clusterCollection?.clusterPlacemarks(60.0, 15)
            if (!restaurantsLoaded) {
                adapter.setRestaurants(restaurants)
                viewModel.setRestaurants(restaurants)
                restaurantsLoaded = true
                binding.mapList.show()
                // In the checkout flow the first restaurant counts as selected even before any
                // tap.
                if (adapter.itemCount > 0 && isFromCheckout) {
                    selectedRestaurantId = adapter.getRestaurantIdAt(0)
                    binding.goPage.show()
                }
            }
            val preselectedRestaurantId = selectedRestaurantIdArg
            // The preselected id is applied once and also marks the camera as set, so the default
            // selection below is skipped.
            if (!selectionApplied && preselectedRestaurantId != null) {
                selectionApplied = true
                initialCameraSet = true
                viewModel.selectRestaurant(preselectedRestaurantId, animate = true, animateList = false)
            }
            pendingRestaurantId?.let {
                viewModel.selectRestaurant(it, animate = true, animateList = false)
                pendingRestaurantId = null
            }
            // Without a location fix the camera is framed on the restaurants; that call sets
            // initialCameraSet, so the next block is skipped.
            if (locationProvider.lastLocation == null && !initialCameraSet) {
                fitCameraToRestaurants()
            }
            // With a location fix the first restaurant is selected without animation, so the
            // camera stays on the user centered by the location callback.
            if (!initialCameraSet) {
                initialCameraSet = true
                adapter.getRestaurantIdAt(0)?.let { restaurantId ->
                    viewModel.selectRestaurant(restaurantId, animate = false)
                }
            }
        }
    }

    private fun observeErrors() {
        // Maps the load status to the state flipper; the retry action reloads restaurants.
        viewModel.restaurantsStatus.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.LoadingState) {
                binding.stateFlipper.showLoadingState()
            }
            if (state is ViewState.ErrorState) {
                binding.stateFlipper.setRetryMethod { viewModel.loadRestaurants() }
                binding.stateFlipper.setStateError(state)
            }
            if (state is ViewState.Success) {
                binding.stateFlipper.showDataState()
            }
        }
    }

    /**
     * With no selected id nothing happens; in shipping mode an unknown id is ignored, and the
     * outcome arrives through shippingStatus in observeLoading.
     */
    private fun selectCurrentRestaurant() {
        selectedRestaurantId?.let { restaurantId ->
            if (isSetShippingAddress) {
                viewModel.findRestaurant(restaurantId)?.let { restaurant ->
                    viewModel.setShippingAddress(restaurant)
                }
            } else {
                returnRestaurantResult(restaurantId)
            }
        }
    }

    private fun showRestaurant(restaurantId: Int) {
        viewModel.selectRestaurant(restaurantId)
    }

    /**
     * Called when filteredLive emits; resetting restaurantsLoaded lets the reloaded list refill
     * the adapter, and the carousel and highlight stay hidden until a new selection.
     */
    private fun clearSelection() {
        restaurantsLoaded = false
        viewModel.loadRestaurants()
        binding.mapList.hide()
        selectedMarker?.let { binding.menuMap.map.mapObjects.remove(it) }
        selectedMarker = null
        selectedRestaurantId = null
        binding.goPage.hide()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MapListBinding {
        return MapListBinding.inflate(inflater, container, false)
    }

    /**
     * The icon shows the number of placemarks; its id is built from that text, so clusters of
     * equal size share an id.
     */
    override fun onClusterAdded(cluster: Cluster) {
        cluster.appearance.setIcon(TextMarkerImageProvider(cluster.size.toString()))
        cluster.addClusterTapListener(clusterTapListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate and dropped in onDestroy; its callbacks touch
        // binding.
        locationProvider.setCallback(MapLocationListener())
        // Location is used only in single-screen mode.
        locationProvider.isLocationEnabled = isSingleScreen
        locationProvider.start()
    }

    override fun onDestroy() {
        locationProvider.setCallback(null)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // MapKit and the map view both need the start and stop calls forwarded from the fragment
        // lifecycle.
        MapKitFactory.getInstance().onStart()
        binding.menuMap.onStart()
        val logo = binding.menuMap.map.logo
        if (isApplyTopWindowInsets) {
            // The logo is pushed down 36 dp to clear the top inset before being aligned top-right.
            logo.setPadding(Padding(0, dpToPx(36)))
        }
        logo.setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.TOP))
    }

    override fun onStop() {
        MapKitFactory.getInstance().onStop()
        binding.menuMap.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isApplyTopWindowInsets) {
            binding.llContainer.addSystemInsetsPadding()
        }
        loadingOverlay = LottieOverlay(binding.rootLayout)
        // The old list is cleared and the loading state shown before the observers below are
        // attached.
        viewModel.clearRestaurants()
        binding.stateFlipper.showLoadingState()
        mapTapListener =
            MapObjectTapListener { mapObject, _ ->
                val placemark = mapObject as PlacemarkMapObject
                val restaurant = findRestaurantByPoint(
                    Point(
                        placemark.geometry.latitude,
                        placemark.geometry.longitude
                    )
                )
                restaurant?.let { rest -> viewModel.selectRestaurant(rest.id, animate = true) }
                true
            }
        binding.ivCloseMapList.setOnClickListener { navigator.popFragment() }
        // Stores whether ordering is allowed, which is true only when opened from checkout.
        preferencesStorage.setRestaurantsAllowOrders(isFromCheckout)
        if (!isSingleScreen) {
            binding.goPage.setText(StringRes.selectRestaurantButton)
        }
        binding.goPage.setOnClickListener { selectCurrentRestaurant() }
        binding.menuMapListImg.setOnClickListener {
            navigator.openFragment(RestaurantsFragment.Companion.newInstance())
        }
        setupCarousel()
        binding.menuMapImg.setOnClickListener {
            if (locationProvider.lastLocation != null) centerOnLocation() else locationProvider.requestLocation()
        }
        // The detail opens only on a fresh creation, not after a state restore, and only once.
        restaurantIdArg?.takeIf { !detailOpened && savedInstanceState == null }?.let { restaurantId ->
            detailOpened = true
            navigator.openFragment(RestaurantDetailFragment.Companion.newInstanceById(restaurantId))
        }
        viewModel.filteredLive
            .observe(viewLifecycleOwner) { clearSelection() }
        observeRestaurants()
        observeErrors()
        observeSelectedRestaurant()
        // The fix or its absence arrives through MapLocationListener, which loads the restaurants.
        locationProvider.requestLocation()
        // Another screen may ask to focus a restaurant on the map
        navigator.listenFragmentResult(
            "request_show_restaurant",
            this
        ) { _: String, result: Bundle ->
            val restaurantId = result.getInt("extra_restaurant", 0).takeIf { it > 0 }
            if (restaurantId != null) showRestaurant(restaurantId)
        }
        observeLoading()
    }

    /**
     * Both callbacks trigger a restaurant load, so the list is fetched whether or not a fix
     * arrives.
     */
    private inner class MapLocationListener : LocationProvider.LocationListener2 {
        override fun onLocationUnavailable() {
            viewModel.loadRestaurants()
            // The camera is framed here only when markers already exist and nothing has set it
            // yet.
            if (restaurantMarkers.isNotEmpty() && !initialCameraSet) {
                fitCameraToRestaurants()
            }
        }

        override fun onLocationReceived() {
            viewModel.loadRestaurants()
            centerOnLocation()
            val coordinates = locationProvider.lastLocation
            // The first fix creates the user marker; later fixes only move it.
            if (locationMarker != null) {
                locationMarker?.geometry =
                    Point(coordinates?.latitude ?: 0.0, coordinates?.longitude ?: 0.0)
            } else {
                context?.let { ctx ->
                    val markerView = LayoutInflater.from(ctx).inflate(Layouts.locationMarker, null)
                    locationMarker = binding.menuMap.map.mapObjects.addPlacemark(
                        Point(coordinates?.latitude ?: 0.0, coordinates?.longitude ?: 0.0),
                        ViewProvider(markerView)
                    )
                }
            }
        }
    }

    /**
     * Renders the cluster count as a white ring around a colored disc with the number centered.
     */
    inner class TextMarkerImageProvider(private val text: String) : ImageProvider() {
        override fun getId(): String {
            return "text_$text"
        }

        // Draws the cluster size inside a bordered circle sized to fit the text
        override fun getImage(): Bitmap {
            val density = context?.resources?.displayMetrics?.density
            // Sizes scale with screen density, falling back to 1.0 when no context is attached.
            val scale = DensityUtils.scaleOrDefault(density, 1.0f)
            val textPaint = Paint().apply {
                color = Color.WHITE
                textSize = 15 * scale
                textAlign = Paint.Align.CENTER
                style = Paint.Style.FILL
                isAntiAlias = true
            }
            val digitsWidth = textPaint.measureText(text)
            val fontMetrics = textPaint.fontMetrics
            val textHeight = abs(fontMetrics.bottom) + abs(fontMetrics.top)
            // The radius comes from the text box's diagonal so the circle encloses the whole box;
            // for example width 16 and height 12 give a diagonal of 20.
            val contentSize = sqrt(digitsWidth * digitsWidth + textHeight * textHeight)
            val k = 2.0f
            val borderSize = 3.0f * scale
            // With scale 1 and diagonal 20: body radius 10 + 3 = 13, outer radius 16, canvas (2 ×
            // 16 + 0.5) → 32 pixels.
            val bodySize = contentSize / k + borderSize
            val size = bodySize + borderSize
            val canvasSize = (k * size + 0.5).toInt()
            val bitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint().apply { isAntiAlias = true }
            paint.color = Color.WHITE
            val center = (canvasSize / 2).toFloat()
            // The white outer circle fills the canvas; the colored inner circle drawn next leaves
            // a 3-pixel white ring.
            canvas.drawCircle(center, center, size, paint)
            paint.color = ContextCompat.getColor(
                requireContext(),
                ColorIds.clusterMarkerBackground
            )
            canvas.drawCircle(center, center, bodySize, paint)
            // Shifting by half of ascent plus descent centers the glyphs vertically on the circle.
            val baseline = center - (fontMetrics.ascent + fontMetrics.descent) / k
            canvas.drawText(text, center, baseline, textPaint)
            return bitmap
        }
    }
}
