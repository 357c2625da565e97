/*
 * Lets the user choose an address on a map with a bottom sheet of detail fields, then passes it to
 * the view model for validation and saving. A position comes from camera drags, the location
 * provider, the search screen or the city list. The fragment geocodes it through the view model,
 * and the view model's regionLiveData fills the address field and the address and coordinates
 * fields. Every text change and every settled sheet state recomputes the main button. A
 * UserAddress emitted by shippingLiveData is returned as a fragment result. Errors are turned into
 * an ApiError and shown as a message or a region-change dialog.
 */
package app.address.detail

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.address.search.AddressSearchFragment
import app.base.Layouts
import app.base.ResourceIds
import app.base.StringRes
import app.binding.MapScreenBinding
import app.ui.AppDialogBuilder
import app.util.ErrorCodeUtils
import app.util.hostActivity
import app.util.isEmpty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.telvavik.yakitoriya.data.model.Address
import com.telvavik.yakitoriya.data.model.AddressValidationResponse
import com.telvavik.yakitoriya.data.model.ApiError
import com.telvavik.yakitoriya.data.model.ApiException
import com.telvavik.yakitoriya.data.model.City
import com.telvavik.yakitoriya.data.model.Coordinates
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.ui.address.detail.AddressDetailViewModel
import com.telvavik.yakitoriya.ui.address.detail.DetailAddressBottomSheetFragment
import com.telvavik.yakitoriya.ui.address.detail.binding
import com.telvavik.yakitoriya.ui.address.detail.editTextAddress
import com.telvavik.yakitoriya.ui.address.detail.editTextComment
import com.telvavik.yakitoriya.ui.address.detail.editTextFlat
import com.telvavik.yakitoriya.ui.address.detail.editTextFloor
import com.telvavik.yakitoriya.ui.address.detail.editTextIntercom
import com.telvavik.yakitoriya.ui.address.detail.editTextPorch
import com.telvavik.yakitoriya.utils.Box
import com.telvavik.yakitoriya.utils.BundleUtils
import com.telvavik.yakitoriya.utils.MoshiUtils
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.ui_view.ViewProvider
import location.LocationProvider
import logging.Logger
import retrofit2.HttpException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import state.ViewState

/**
 * Implements CameraListener so that camera moves made by the user's gestures can cancel or start
 * geocoding.
 */
class AddressDetailFragment : Hilt_AddressDetailFragment<MapScreenBinding>(), CameraListener {

    /**
     * attachToParent is false because the fragment framework adds the returned root view itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MapScreenBinding {
        return MapScreenBinding.inflate(inflater, container, false)
    }

    private val viewModel by viewModels<AddressDetailViewModel>()

    /**
     * Both properties are lateinit. locationProvider is used in onCreate, so it must be set before
     * that call.
     */
    lateinit var locationProvider: LocationProvider
    lateinit var gson: Moshi

    /**
     * Created on the first location fix in LocationCallback. Later fixes only move it.
     */
    private var placemark: PlacemarkMapObject? = null

    /**
     * The saved address being edited. It is null when none was passed, and the code then treats
     * the screen as creating a new address.
     */
    private val userAddress by lazy {
        arguments?.let { BundleUtils.getParcelableCompat(it, PARAM_ADDRESS, UserAddress::class.java) }
    }

    /**
     * This flag and the two below throw IllegalStateException when the fragment has no arguments
     * bundle. newInstance always sets one.
     */
    private val isSaveToMyAddresses by lazy {
        (arguments ?: throw IllegalStateException()).getBoolean(PARAM_SAVE_TO_MY_ADDRESSES)
    }

    private val isSetShippingAddress by lazy {
        (arguments ?: throw IllegalStateException()).getBoolean(PARAM_SET_SHIPPING_ADDRESS)
    }

    private val shouldApplyInsets by lazy {
        (arguments ?: throw IllegalStateException()).getBoolean(PARAM_APPLY_TOP_WINDOW_INSETS)
    }

    /**
     * address and coordinates hold the current selection. applyAddress and the regionLiveData
     * observer write them, and buildUserAddress reads them.
     */
    private var address: Address? = null

    private var coordinates: Coordinates? = null

    private lateinit var bottomFragment: DetailAddressBottomSheetFragment

    /**
     * The point that observeCity last moved the camera to. onLocationUnavailable geocodes it when
     * there is no device fix.
     */
    private var lastPoint: Point = Point()

    private fun onFieldsChanged() {
        updateConfirmButton()
    }

    private fun subscribeCamera() {
        binding.map.mapWindow.map.addCameraListener(this)
    }

    /**
     * Zoom is fixed at 16, and azimuth and tilt are reset to 0, unlike the region observer, which
     * keeps the current values.
     */
    private fun moveCamera(geo: Coordinates) {
        binding.map.map.move(
            CameraPosition(Point(geo.latitude, geo.longitude), 16f, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 0.3f),
            null
        )
    }

    /**
     * Does nothing when the provider has no last location. Otherwise it moves the camera,
     * collapses the sheet, asks for a geocode of that point and clears the detail fields, which
     * belonged to the previous address.
     */
    private fun moveToCurrentLocation() {
        val coordinates = locationProvider.lastLocation

        if (coordinates != null) {
            binding.map.map?.move(
                CameraPosition(Point(coordinates.latitude, coordinates.longitude),16f, 0f, 0f),
                Animation(Animation.Type.SMOOTH, 0.3f),
                null
            )

            bottomFragment.behavior?.setState(STATE_COLLAPSED)
            viewModel.geocode(coordinates.latitude, coordinates.longitude)

            resetFields()
        }
    }

    /**
     * The address field is not cleared here. It is overwritten when regionLiveData delivers the
     * geocoded address.
     */
    private fun resetFields() {
        bottomFragment.binding.editTextPorch.text?.clear()
        bottomFragment.binding.editTextFloor.text?.clear()
        bottomFragment.binding.editTextFlat.text?.clear()
        bottomFragment.binding.editTextIntercom.text?.clear()
        bottomFragment.binding.editTextComment.text?.clear()
    }

    /**
     * Floor is set only when it is not blank, while the other fields are set even when null.
     * applyAddress runs last, so it can replace the address text with the two-part street format
     * and the porch with the entrance digits. The button state is refreshed directly because the
     * text watchers are attached later.
     */
    private fun populateFields() {
        userAddress?.let {
            bottomFragment.binding.editTextPorch.setText(it.porch)
            bottomFragment.binding.editTextFlat.setText(it.flat)

            if (!it.floor.isNullOrBlank()) {
                bottomFragment.binding.editTextFloor.setText(it.floor)
            }

            bottomFragment.binding.editTextIntercom.setText(it.intercom)
            bottomFragment.binding.editTextComment.setText(it.comment)
            bottomFragment.binding.editTextAddress.setText(it.address?.toString())
            applyAddress(it.address, it.geo)
        }

        updateConfirmButton()
    }

    /**
     * Any UserAddress on shippingLiveData ends the screen. A loading state shows the flipper's
     * loading view, and handleError switches it back to data.
     */
    private fun observeState() {
        viewModel.shippingLiveData.observe(viewLifecycleOwner) {
            returnResult(it)
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            if (it is ViewState.LoadingState) {
                binding.flipper.showLoadingState()
            }

            if (it is ViewState.ErrorState) {
               handleError(it.throwable)
            }
        }
    }

    /**
     * The result is sent before popping, so a listener registered for REQUEST_ADDRESS_DETAIL_ADD
     * receives it while this screen is removed.
     */
    private fun returnResult(address: UserAddress) {
        navigator.sendFragmentResult(REQUEST_ADDRESS_DETAIL_ADD, bundleOf(
            RESULT_USER_ADDRESS to address
        ))
        navigator.popFragment()
    }

    /**
     * Normalises any failure to an ApiError whose data, when present, is an
     * AddressValidationResponse. The dialog code depends on that data type.
     */
    private fun handleError(e: Throwable) {
        binding.flipper.showDataState()

        val default = errorResolver.resourceManager.getString(StringRes.default_error)

        val apiError: ApiError<*> = when (e) {
            is ApiException -> {
                // Rewraps the exception's error. Data of any other type becomes null through the
                // safe cast.
                ApiError<AddressValidationResponse>(
                    data = e.error.data as? AddressValidationResponse,
                    code = e.error.code,
                    error = e.error.error,
                    message = e.error.message,
                    isServerError = e.error.isServerError,
                )
            }
            is HttpException -> {
                // Parses the HTTP error body as ApiError<AddressValidationResponse>. Any exception
                // while reading or parsing is logged and falls back to the default error.
                try {
                    val moshi = errorResolver.moshi
                    val json = e.response()?.errorBody()?.string()
                    val type = Types.newParameterizedType(ApiError::class.java, AddressValidationResponse::class.java)

                    val apiError = MoshiUtils.fromJsonType<ApiError<AddressValidationResponse>?>(moshi, json, type)

                    // When the body does not parse to an error, known status codes get the default
                    // error. Other codes get a server error carrying the default message.
                    val result = apiError ?: if (ErrorCodeUtils.isKnownCode(e.code())) {
                        errorResolver.createDefaultError(default)
                    } else {
                        ApiError<AddressValidationResponse>(
                            message = errorResolver
                                .resourceManager
                                .getString(StringRes.default_error), isServerError = true)
                    }

                    // An empty message is replaced with the empty-error string so the dialog never
                    // shows blank text.
                    if (result.message.isEmpty()) {
                        result.copy(message = errorResolver
                            .resourceManager
                            .getString(StringRes.empty_error_message))
                    } else {
                        result
                    }
                } catch (jsonException: Exception) {
                    Logger.logError(jsonException)
                    errorResolver.createDefaultError(default)
                }
            }
            else -> {
                errorResolver.createDefaultError(default)
            }
        }

        // The region-change offer applies only outside save mode. When saving to my addresses, an
        // invalid_region error is shown as a plain message.
        if (apiError.error == "invalid_region" && !isSaveToMyAddresses) {
            showRegionConfirmation(apiError)
        } else {
            dialogsController.showMessage(apiError.message)
        }
    }

    /**
     * Returns without showing anything when the error has no data, because the dialog needs the
     * validation response's city.
     */
    private fun showRegionConfirmation(error: ApiError<*>) {
        if (error.data == null) return

        val modal = AppDialogBuilder(requireContext())
            .setNegativeButton(getString(StringRes.cancel))
            .setPositiveButton(getString(StringRes.yes)) {
                // Builds the UserAddress when Yes is tapped, so it reflects the fields at that
                // moment, not when the dialog opened.
                viewModel.changeRegionAndSetShipping(error.data as AddressValidationResponse, buildUserAddress())
            }

        // The message depends on whether the cart has items. Both versions name the city from the
        // validation response.
        if (viewModel.hasItemsInCart()) {
            modal.setMessage(getString(StringRes.region_change_cart_message, (error.data as AddressValidationResponse).city.name))
        } else {
            modal.setMessage(getString(StringRes.region_change_message, (error.data as AddressValidationResponse).city.name))
        }

        dialogsController.showDialog(modal.create())
    }

    /**
     * Each geocoded address replaces the selection and the address text. The camera recentres only
     * when a building is present, keeping the current zoom, azimuth and tilt. Missing coordinates
     * become 0.0.
     */
    private fun observeSelectedAddress() {
        viewModel.regionLiveData.observe(viewLifecycleOwner) {
            address = it
            coordinates = it.coordinates

            bottomFragment.binding.editTextAddress.setText(it.description)

            if (!it.building.isNullOrEmpty()) {
                binding.map.map.move(
                    CameraPosition(Point(it.coordinates?.latitude ?: 0.0, it.coordinates?.longitude ?: 0.0),
                        binding.map.map.cameraPosition.zoom,
                        binding.map.map.cameraPosition.azimuth,
                        binding.map.map.cameraPosition.tilt),
                    Animation(Animation.Type.SMOOTH, 0.5f),
                    null
                )
            }
        }

        // Clearing the text on a geocode error also disables the main button through the address
        // text watcher.
        viewModel.geocodeLiveData.observe(viewLifecycleOwner) {
            if (it is ViewState.ErrorState) {
                bottomFragment.binding.editTextAddress.text?.clear()
            }
        }
    }

    /**
     * Tapping the address field opens the search screen. Its result, under REQUEST_ADDRESS_SEARCH,
     * applies the chosen address, and a null result is ignored.
     */
    private fun setupSearch() {
        bottomFragment.binding.editTextAddress.setOnClickListener { onSearchClicked(it) }

        navigator.listenFragmentResult(REQUEST_ADDRESS_SEARCH, this) { _, bundle ->
            val address = BundleUtils.getParcelableCompat(bundle, RESULT_USER_ADDRESS, Address::class.java)

            if (address != null) {
                // Missing coordinates become 0.0, and applyAddress moves the camera to that point.
                applyAddress(address,
                    Coordinates(address
                        .coordinates?.latitude ?: 0.0,
                        address.coordinates?.longitude ?: 0.0))
                // The description overwrites any street text that applyAddress just set. Floor,
                // flat, intercom and comment are cleared, but the porch keeps the entrance digits
                // from applyAddress or its previous value.
                bottomFragment.binding.editTextAddress.setText(address.description)
                bottomFragment.binding.editTextFloor.text?.clear()
                bottomFragment.binding.editTextFlat.text?.clear()
                bottomFragment.binding.editTextIntercom.text?.clear()
                bottomFragment.binding.editTextComment.text?.clear()
                bottomFragment.behavior?.state = STATE_COLLAPSED
            }
        }
    }

    /**
     * Ignored once the provider has a last location, since LocationCallback then positions the
     * map. With an error or a city without coordinates, the camera goes to a fixed point.
     */
    private fun observeCity() {
        viewModel.cityListLiveData.observe(viewLifecycleOwner) { result ->
            if (locationProvider.lastLocation != null) return@observe

            val data = if (result.isError) null else result.data() as Box<*>?
            val city = data?.value as City?
            val geo = city?.coordinates

            val destination = if (result.isError || geo == null) {
                // Default location "Moscow"
                Point(55.753215, 37.622504)
            } else {
                // Each axis prefers the edited address's coordinate over the city's. For example,
                // an address with geo set is shown at its own point rather than the city centre.
                Point(userAddress?.geo?.latitude ?: geo.latitude,
                    userAddress?.geo?.longitude ?: geo.longitude)
            }

            // A zero-length animation makes this an immediate jump rather than a visible move.
            binding.map.map.move(
                CameraPosition(destination,
                    16f,
                    binding.map.map.cameraPosition.azimuth,
                    binding.map.map.cameraPosition.tilt),
                Animation(Animation.Type.SMOOTH,
                    0f),
                null
            )

            lastPoint = destination
        }
    }

    /**
     * Passes the current address text and the last known location so the search can start from
     * them.
     */
    private fun onSearchClicked(v: View) {
        navigator.openFragment(AddressSearchFragment.newInstance(
            bottomFragment.binding.editTextAddress.text.toString(),
            locationProvider.lastLocation
        ))
    }

    /**
     * Must run before any other setup, since everything else reads bottomFragment. The cast throws
     * if the child fragment with that id is missing or of another type.
     */
    private fun setupBottomSheet() {
        bottomFragment = childFragmentManager.findFragmentById(ResourceIds.bottomFragment) as DetailAddressBottomSheetFragment

        // Opens the sheet straight away only when editing an existing saved address.
        if (userAddress != null && isSaveToMyAddresses) {
            bottomFragment.behavior?.setState(STATE_EXPANDED)
        }

        bottomFragment.behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Acts only on settled states, not while dragging. It refreshes the button, which
            // depends on sheet state, and moves focus away from the inputs so the keyboard can be
            // hidden.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_EXPANDED || newState == STATE_COLLAPSED) {
                    onFieldsChanged()
                    bottomFragment.binding.frameLayout2.requestFocus()
                    this@AddressDetailFragment.hostActivity?.hideKeyboard()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) { }
        })
    }

    /**
     * Reacts only to user gestures, so camera moves made by this code never trigger geocoding.
     */
    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finished: Boolean
    ) {
        // While a drag is in progress, any pending geocode is cancelled so that a result for an
        // older position does not arrive late.
        if (!finished && cameraUpdateReason == CameraUpdateReason.GESTURES) {
            viewModel.cancelGeocode()
        }

        // When the drag ends, the sheet collapses, the new centre is geocoded and the detail
        // fields are cleared.
        if (finished && cameraUpdateReason == CameraUpdateReason.GESTURES) {
            bottomFragment.behavior?.state = STATE_COLLAPSED
            viewModel.geocode(cameraPosition.target.latitude, cameraPosition.target.longitude)

            resetFields()
        }
    }

    private fun setupClickListeners() {
        binding.icon.setOnClickListener { onBackClicked(it) }
        bottomFragment.binding.fab.setOnClickListener { onConfirmClicked(it) }

        setupSearch()

        binding.button.setOnClickListener { onMainButtonClicked(it) }
    }

    private fun onBackClicked(it: View?) {
        navigator.popFragment()
    }

    /**
     * Handles the fab. With location enabled, it moves to the last location, or does nothing when
     * there is none. Otherwise it enables location and requests a fix, and the callback then moves
     * the map for a new address.
     */
    private fun onConfirmClicked(it: View?) {
        if (locationProvider.isLocationEnabled) {
            moveToCurrentLocation()
        } else {
            locationProvider.isLocationEnabled = true
            locationProvider.requestLocation()
        }
    }

    /**
     * In save mode this is a two-step button. With the sheet collapsed and an address present, the
     * first press only expands the sheet for the detail fields. With the sheet expanded, or
     * outside save mode, it submits.
     */
    private fun onMainButtonClicked(it: View?) {
        val behavior = bottomFragment.behavior

        // With the sheet collapsed, an empty address and save mode on, neither branch runs, so the
        // press does nothing.
        if (behavior?.state == STATE_COLLAPSED && isSaveToMyAddresses) {
            if (!bottomFragment.binding.editTextAddress.text.isNullOrEmpty()) {
                bottomFragment.behavior?.state = STATE_EXPANDED
                return
            }
        }

        if (bottomFragment.behavior?.state == STATE_EXPANDED || !isSaveToMyAddresses) {
            updateConfirmButton()
            submit()
        }
    }

    /**
     * All six watchers only recompute the button state. They are attached after populateFields, so
     * the initial fill does not trigger them.
     */
    private fun setupTextWatchers() {
        bottomFragment.binding.editTextAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable) {
                onFieldsChanged()
            }
        })

        bottomFragment.binding.editTextFlat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable) {
                onFieldsChanged()
            }
        })

        bottomFragment.binding.editTextFloor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable) {
                onFieldsChanged()
            }
        })

        bottomFragment.binding.editTextPorch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable) {
                onFieldsChanged()
            }
        })

        bottomFragment.binding.editTextIntercom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable) {
                onFieldsChanged()
            }
        })

        bottomFragment.binding.editTextComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable) {
                onFieldsChanged()
            }
        })

        // Stops the parent from intercepting touches so the comment field gets scroll gestures
        // itself. Returning false leaves normal handling to the EditText.
        bottomFragment.binding.editTextComment.setOnTouchListener { view, _ ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            return@setOnTouchListener false
        }
    }

    /**
     * Save mode requires a non-blank flat. Otherwise a toast is shown and nothing is sent.
     */
    private fun submit() {
        if (isSaveToMyAddresses && !isFlatFilled()) {
            Toast.makeText(context, StringRes.flat_required, Toast.LENGTH_SHORT).show()
            return
        }

        hostActivity?.hideKeyboard()

        // A new saved address uses setShippingAddressOnly, and an edited one uses saveAddress,
        // both with the shipping flag. Outside save mode, setAddress is used without it.
        if (userAddress == null && isSaveToMyAddresses) {
            viewModel.setShippingAddressOnly(buildUserAddress(), isSetShippingAddress)
        } else if (userAddress != null && isSaveToMyAddresses) {
            viewModel.saveAddress(buildUserAddress(), isSetShippingAddress)
        } else {
            viewModel.setAddress(buildUserAddress())
        }
    }

    /**
     * Keeps the existing id only when editing and the flat is filled. A new address, or an edited
     * one with a blank flat, gets a null id.
     */
    private fun buildUserAddress(): UserAddress {
        val address = UserAddress(
            id = when {
                isFlatFilled() && userAddress != null -> userAddress?.id
                else -> null
            },
            address = address,
            geo = coordinates,
            porch = textOrNull(bottomFragment.binding.editTextPorch.text),
            floor = textOrNull(bottomFragment.binding.editTextFloor.text),
            flat = bottomFragment.binding.editTextFlat.text.toString(),
            intercom = textOrNull(bottomFragment.binding.editTextIntercom.text),
            comment = textOrNull(bottomFragment.binding.editTextComment.text),
            "",
        )

        return address
    }

    /**
     * Whitespace-only text counts as blank. For example, "  " gives null.
     */
    private fun textOrNull(text: Editable?) = if (text == null || text.isBlank()) null else text.toString()

    private fun setupControls() {
        setupTextWatchers()
    }

    /**
     * Like textOrNull, this treats a whitespace-only flat as empty.
     */
    private fun isFlatFilled() = !bottomFragment.binding.editTextFlat.text.toString().isBlank()

    /**
     * Stores the address even when null. Coordinates are replaced too, and the camera moves only
     * when they are present.
     */
    private fun applyAddress(address: Address?, geo: Coordinates?) {
        this@AddressDetailFragment.address = address

        if (address != null) {
            // For example, a street name "Main St, 5, Town" splits into "Main St", " 5" and "
            // Town". The first two parts fill the format. A name without a comma leaves the text
            // as it was.
            val addressPeace = address.streetName?.split(",")

            if (addressPeace != null && addressPeace.size >= 2) {
                bottomFragment.binding.editTextAddress.setText(getString(StringRes.address_parts_format, addressPeace[0], addressPeace[1]))
            }
        }

        val entrance = address?.entrance

        if (!entrance.isNullOrBlank()) {
            // Only digits of the entrance are kept. For example, "entr. 3" gives "3", and an
            // entrance without digits sets an empty porch.
            bottomFragment.binding.editTextPorch.setText(entrance.filter { it.isDigit() })
        }

        coordinates = geo

        if (geo != null) {
            moveCamera(geo)
        }
    }

    /**
     * The button is disabled whenever the address is empty. In save mode with the flat empty, it
     * is still enabled when collapsed, because pressing it then only expands the sheet. When
     * expanded, it is disabled until the flat is filled.
     */
    private fun updateConfirmButton() {
        var enabled = true

        if (bottomFragment.binding.editTextAddress.isEmpty() ||
            (isSaveToMyAddresses && bottomFragment.binding.editTextFlat.isEmpty())) {
            // A collapsed sheet only needs the address to let the button expand it
            if (bottomFragment.behavior?.state == STATE_COLLAPSED) {
                if (bottomFragment.binding.editTextAddress.isEmpty()) {
                    enabled = false
                }
            } else {
                enabled = false
            }
        }

        binding.button.isEnabled = enabled
    }

    /**
     * The callback is set before start(). Location is enabled only in save mode, so elsewhere the
     * fab's first tap turns it on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(locationProvider) {
            setCallback(LocationCallback())
            isLocationEnabled = isSaveToMyAddresses
            start()
        }
    }

    override fun onDestroy() {
        // A fix that comes after the screen is closed has no map to move.
        locationProvider.setCallback(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        hostActivity?.hideKeyboard()
    }

    /**
     * MapKit needs onStart on both the factory and the map view. onStop calls them in reverse
     * order.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        binding.map.onStart()

        binding.map.map.logo.setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.TOP))
        binding.panel.requestFocus()
    }

    override fun onStop() {
        binding.map.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    /**
     * setupBottomSheet must come first. Fields are filled before the text watchers are attached,
     * and the observers are registered before loadCities is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding.root) {
            addSystemInsetsPadding(applyTopInset = shouldApplyInsets, applyBottomInset = true)

            setupBottomSheet()
            setupClickListeners()

            locationProvider.requestLocation()

            populateFields()
            subscribeCamera()

            bottomFragment.binding.inputLayout1.hint = if (isSaveToMyAddresses) {
                getString(StringRes.hint_save_address)
            } else {
                getString(StringRes.hint_delivery_address)
            }

            setupControls()
            observeState()
            observeSelectedAddress()
            observeCity()

            binding.flipper.showDataState()

            viewModel.loadCities()
        }
    }

    /**
     * Listens for fixes from locationProvider. onDestroy detaches it.
     */
    private inner class LocationCallback : LocationProvider.LocationListener2 {

        override fun onLocationUnavailable() {
            // Only for a new address not yet found, because geocoding would overwrite a saved or chosen one.
            if (userAddress == null && bottomFragment.binding.editTextAddress.text.isNullOrEmpty()) {
                viewModel.geocode(lastPoint.latitude, lastPoint.longitude)
            }
        }

        /**
         * The camera moves only for a new address, so an edited one stays in view. The placemark
         * always tracks the fix, with 0.0 for a missing coordinate.
         */
        override fun onLocationReceived() {
            if (userAddress == null) {
                moveToCurrentLocation()
            }

            if (placemark != null) {
                placemark?.geometry = Point(
                    locationProvider.lastLocation?.latitude ?: 0.0,
                    locationProvider.lastLocation?.longitude ?: 0.0
                )
            } else {
                // No placemark is created while the fragment has no context. The next fix tries
                // again.
                val context = context

                if (context != null) {
                    val view = LayoutInflater.from(context).inflate(Layouts.placemark, null)

                    placemark = binding.map.map.mapObjects.addPlacemark(
                        Point(
                            locationProvider.lastLocation?.latitude ?: 0.0,
                            locationProvider.lastLocation?.longitude ?: 0.0
                        ),
                        ViewProvider(view)
                    )
                }
            }
        }
    }

    /**
     * Argument keys and the keys for the fragment-result requests and their bundle entry.
     */
    companion object {
        private const val PARAM_ADDRESS = "PARAM_ADDRESS"
        private const val PARAM_SAVE_TO_MY_ADDRESSES = "PARAM_SAVE_TO_MY_ADDRESSES"
        private const val PARAM_SET_SHIPPING_ADDRESS = "PARAM_SET_SHIPPING_ADDRESS"
        private const val PARAM_APPLY_TOP_WINDOW_INSETS = "PARAM_APPLY_TOP_WINDOW_INSETS"
        private const val REQUEST_ADDRESS_DETAIL_ADD = "request_address_detail_add"
        private const val REQUEST_ADDRESS_SEARCH = "request_address_search"
        private const val RESULT_USER_ADDRESS = "result_user_address"

        /**
         * Only saveToMyAddresses must be given. A null address opens the screen for a new address.
         */
        fun newInstance(address: UserAddress? = null,
                        saveToMyAddresses: Boolean,
                        setShippingAddress: Boolean = false,
                        applyTopWindowInsets: Boolean = true) : AddressDetailFragment
            = AddressDetailFragment().apply {
            arguments = bundleOf(
                PARAM_ADDRESS to address,
                PARAM_SAVE_TO_MY_ADDRESSES to saveToMyAddresses,
                PARAM_SET_SHIPPING_ADDRESS to setShippingAddress,
                PARAM_APPLY_TOP_WINDOW_INSETS to applyTopWindowInsets
            )
        }
    }
}
