/*
 * Shows a bottom-sheet picker with two tabs, saved delivery addresses and pickup restaurants, each
 * list topped by an action row. Flags come lazily from the arguments bundle built by newInstance.
 * List data arrives through viewModel.contentState and is drawn by renderState. Taps go to the
 * view model, confirm calls submit, and submitState drives the loading overlay, navigation or
 * handleError. Results posted by the address detail and restaurant map screens, and a successful
 * submit, all end in navigateBackOrHome, which pops inside checkout and otherwise opens the main
 * screen.
 */
package app.ui.addresspicker

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.detail.AddressDetailFragment
import app.analytics.Analytics2
import app.base.Layouts
import app.base.StringRes
import app.base2.HeaderAdapter
import app.base2.NavigationBlockable
import app.binding.TabbedListBinding
import app.ui.AppDialogBuilder
import app.util.ErrorCodeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvavik.yakitoriya.data.model.AddressValidationResponse
import com.telvavik.yakitoriya.data.model.ApiError
import com.telvavik.yakitoriya.data.model.ApiException
import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.ui.checkout.addresspicker.AddressPickerViewModel
import com.telvavik.yakitoriya.ui.main.MainFragment
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapFragment
import com.telvavik.yakitoriya.utils.MoshiUtils
import com.telvavik.yakitoriya.utils.TabViewFactory
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.telvavik.yakitoriya.utils.setOnTabSelectedListener
import java.lang.reflect.Type
import javax.inject.Inject
import state.ResultState as LoadingState
import ui.common.LottieOverlay

class AddressPickerFragment : Hilt_AddressPickerFragment<TabbedListBinding>(), NavigationBlockable {

    /**
     * Each of these three flags throws IllegalStateException only when the arguments bundle is
     * null; a bundle without the key gives false from getBoolean, so the fragment should be built
     * through newInstance.
     */
    private val fromCheckout: Boolean by lazy { arguments?.getBoolean(PARAMS_FROM_CHECKOUT) ?: throw IllegalStateException() }
    private val backButtonEnabled: Boolean by lazy { arguments?.getBoolean(PARAMS_BACK_BUTTON_ENABLED) ?: throw IllegalStateException() }
    private val deliveryTabEnabled: Boolean by lazy { arguments?.getBoolean(PARAMS_DELIVERY_TAB_ENABLED) ?: throw IllegalStateException() }
    /**
     * Null when no message was passed, in which case showErrorDialog shows nothing.
     */
    private val errorMessage: String? by lazy { arguments?.getString(PARAM_ERROR_MESSAGE) }

	@Inject
	lateinit var analytics: Analytics2

    private val viewModel: AddressPickerViewModel by viewModels()
    private lateinit var loadingOverlay: LottieOverlay
    /**
     * Adapters are created with the fragment rather than the view, so they outlive view recreation
     * and are refilled by renderState on each content emission.
     */
    private val addressAdapter = UserAddressAdapter(AddressListener())
    private val restaurantAdapter = RestaurantAdapter(::onRestaurantClick)

    /**
     * Returns true exactly when backButtonEnabled is false; the same flag also turns off dragging
     * of the sheet in setupBottomSheet.
     */
    override fun isBackHandled(): Boolean {
        return backButtonEnabled.not()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TabbedListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Apply system insets padding
        binding.root.addSystemInsetsPadding()
        // Setup bottom sheet
        setupBottomSheet()
        // Create loading overlay
        loadingOverlay = LottieOverlay(binding.frameLayout)

        // The flipper stays in its loading state until contentState emits its first value.
        binding.stateFlipper.showLoading()

        // Custom tab views are set before tab 0's view is disabled. Tab 0 is the address list and
        // tab 1 the restaurant list, matching isAddressTabSelected and renderState.
        TabViewFactory.setCustomTabViews(binding.tabLayout)
        // Disable delivery tab when it is not available
        binding.tabLayout.getTabAt(0)?.view?.isEnabled = deliveryTabEnabled
        // Setup tabs
        setupTabs()
        // Init address list
        setupAddressList()
        // Init restaurant list
        setupRestaurantList()
        // Setup list loading state
        observeContentState()
        // Observe submit result
        observeSubmitState()
        // Display error
        showErrorDialog()
        // Setup listeners
        binding.apply {
            // The action button does not submit on its own terms; renderState enables it only when
            // data.pickup is true.
            actionButton.setOnClickListener(::onConfirmClick)
            // A tap on the root layout closes the picker by popping it, the same result as hiding
            // the sheet.
            root.setOnClickListener(::onCloseClick)
        }
    }

    private fun setupAddressList() {
        // Setup adapter
        addressAdapter.editable = fromCheckout
        // Init new address item
        val newAddressButton = LayoutInflater.from(requireContext()).inflate(Layouts.item_new_address, null)
	    // The row is inflated with a null parent and so carries no layout params; they are set
	    // here so the header fills the list width.
	    newAddressButton.layoutParams = ViewGroup.LayoutParams(
		    ViewGroup.LayoutParams.MATCH_PARENT,
		    ViewGroup.LayoutParams.WRAP_CONTENT
	    )
        newAddressButton.setOnClickListener(::onNewAddressClick)
	    // Once the address detail screen posts a result under this key, the picker leaves by the
	    // same path as a successful submit.
	    navigator.listenFragmentResult("request_address_detail_add", this) { _, _ ->
		    navigateBackOrHome()
	    }

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // ConcatAdapter places the new-address row at position 0, above every saved address.
        binding.recyclerView.adapter = ConcatAdapter(HeaderAdapter(newAddressButton), addressAdapter)
    }

    private fun onNewAddressClick(view: View) {
        // Opens the detail screen without an address; the result it posts is handled by the
        // listener set up in setupAddressList.
        navigator.openFragment(AddressDetailFragment.newInstance(null, fromCheckout, true))
    }

    private fun setupBottomSheet() {
        // Bottom sheet
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.constraintContainer)
        // When back is disabled, the sheet cannot be dragged closed either.
        bottomSheetBehavior.setDraggable(backButtonEnabled)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetBehavior.setHideable(true)
        // Skipping the collapsed state means a downward drag goes straight from expanded to
        // hidden, which the callback below turns into a pop.
        bottomSheetBehavior.setSkipCollapsed(true)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Hiding the sheet removes the whole fragment, so it never sits on screen as
                    // an invisible sheet.
                    navigator.popFragment()
                }
            }
        })
    }

    private fun setupRestaurantList() {
        // Init select restaurant item
        val selectRestaurantButton = LayoutInflater.from(requireContext()).inflate(Layouts.item_select_restaurant, null)
	    selectRestaurantButton.layoutParams = ViewGroup.LayoutParams(
		    ViewGroup.LayoutParams.MATCH_PARENT,
		    ViewGroup.LayoutParams.WRAP_CONTENT
	    )
        selectRestaurantButton.setOnClickListener(::onSelectRestaurantClick)
	    // The result bundle is ignored; only the arrival of the result matters.
	    navigator.listenFragmentResult(REQUEST_SELECT_RESTAURANT, this) { _, bundle ->
		    navigateBackOrHome()
	    }

        binding.secondRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.secondRecyclerView.adapter = ConcatAdapter(HeaderAdapter(selectRestaurantButton), restaurantAdapter)
    }

    private fun onSelectRestaurantClick(view: View) {
	    // The map screen posts its result under REQUEST_SELECT_RESTAURANT, which
	    // setupRestaurantList listens for.
	    navigator.openFragment(RestaurantsMapFragment.newInstance(fromCheckout = true, setShippingAddress = true))
    }

    private fun setupTabs() {
        // Every tab change reports the current tab to the view model as delivery or pickup mode.
        binding.tabLayout.setOnTabSelectedListener {
            viewModel.setDeliverySelected(isAddressTabSelected)
        }

        // Opens on restaurants when asked to or when delivery is unavailable. For example,
        // openRestaurantsTab false with deliveryTabEnabled false still selects tab 1 and skips the
        // analytics call, which fires only when the delivery tab stays selected.
        if (arguments?.getBoolean(PARAMS_OPEN_RESTAURANTS_TAB) == true || !deliveryTabEnabled) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
        } else {
            analytics.trackMainDelivery()
        }
    }

    /**
     * Position 0 is the address tab; any other position counts as restaurants.
     */
    private val isAddressTabSelected: Boolean
        get() = binding.tabLayout.selectedTabPosition == 0

    private fun observeSubmitState() {
        // Loading shows the overlay. Success hides it and leaves the screen. Error hides it before
        // handleError shows a dialog or message.
        viewModel.submitState.observe(viewLifecycleOwner, { state ->
	        when (state) {
		        is LoadingState.Loading -> loadingOverlay.show()
		        is LoadingState.Success<*> -> {
			        // Hide loading
			        loadingOverlay.hide()
			        // Navigate back or to the main screen
			        navigateBackOrHome()
		        }
		        is LoadingState.Error -> {
			        // Show error
			        loadingOverlay.hide()
			        handleError(state.error)
		        }
	        }
		})
    }

    private fun observeContentState() {
        // The flipper's retry action asks the view model to load the lists again.
        binding.stateFlipper.setRetryMethod {
            viewModel.reload()
        }
        viewModel.contentState.observe(viewLifecycleOwner, { state ->
	        when (state) {
		        is LoadingState.Loading -> binding.stateFlipper.showLoading()
		        is LoadingState.Success<*> -> {
			        // Show data
			        binding.stateFlipper.showContent()
			        // Success data is cast unchecked, so contentState must carry a ListingState.
			        renderState(state.data as ListingState)
		        }
		        is LoadingState.Error -> binding.stateFlipper.setStateError2(state.error)
	        }
		})
    }

    private fun onRestaurantClick(restaurant: Restaurant) {
        viewModel.selectRestaurant(restaurant)
    }

    private fun onConfirmClick(view: View) {
        viewModel.submit()
    }

    private fun onCloseClick(view: View) {
        navigator.popFragment()
    }

    private fun showErrorDialog() {
        // The dialog cannot be cancelled and offers only an OK button, so the user has to
        // acknowledge the message passed in the arguments.
        errorMessage?.let { message ->
            dialogsController.showDialog(
                AppDialogBuilder(requireContext(), message)
                    .setCancelable(false)
                    .setPositiveButton(getString(StringRes.ok))
                    .create()
            )
        }
    }

    // DISPLAY DATA
    // ----------------------------------------------------------------------

    private fun renderState(data: ListingState) {
        // Select tab
        if (isAddressTabSelected != data.delivery) {
            // The tab is changed only when it disagrees with data.delivery. For example, delivery
            // false while tab 0 is selected switches to tab 1; a matching tab is left as it is.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(if (data.delivery) 0 else 1))
        }
        // Display address list
        addressAdapter.setItems(data.addresses)
        restaurantAdapter.setItems(data.restaurants)
        // Update button state and list visibility
        binding.actionButton.isEnabled = data.pickup
        // Visibility is read after the possible tab change above, so exactly one of the two lists
        // is shown.
        binding.recyclerView.visibility = if (isAddressTabSelected) View.VISIBLE else View.GONE
        binding.secondRecyclerView.visibility = if (!isAddressTabSelected) View.VISIBLE else View.GONE
    }

    private fun navigateBackOrHome() {
        // Inside checkout the picker just pops; otherwise it opens the main screen.
        if (fromCheckout) navigator.popFragment()
        else navigator.addMainFragment(MainFragment.create())
    }

    // ADDRESS ACTIONS
    // ----------------------------------------------------------------------

    private inner class AddressListener : UserAddressAdapter.OnAddressClickListener {
        override fun onAddressSelected(address: UserAddress) {
            viewModel.selectAddress(address)
        }

        override fun onAddressEdit(address: UserAddress) {
            // Edits an existing entry; the second argument is true only when the address has an
            // id.
            navigator.openFragment(AddressDetailFragment.newInstance(address, address.id != null, true))
        }
    }

    // ERROR HANDLING
    // ----------------------------------------------------------------------

    private fun handleError(e: Throwable) {
        // The flipper is put back to content so the lists stay visible behind the error message.
        binding.stateFlipper.showContent()
        val errorResolver = errorParser
        val defaultErrorMessage = errorResolver.resourceManager.getString(StringRes.error_default)
        // Turns any throwable into an ApiError. ApiException fields are copied as they are, an
        // HTTP error body is parsed as ApiError of AddressValidationResponse, and anything else
        // becomes the default error.
        val error: ApiError<*> = when (e) {
	        is ApiException -> ApiError<Any>(message = e.error.message, code = e.error.code, error = e.error.error, isServerError = e.error.isServerError, data = e.error.data)
	        is retrofit2.HttpException -> {
		        try {
			        val body = e.response()?.errorBody()?.string()
			        val type: Type = com.squareup.moshi.Types.newParameterizedType(ApiError::class.java, AddressValidationResponse::class.java)
			        // A null parse result falls back by status code: client errors get the default
			        // error, other codes get a default message marked as a server error.
			        val parsedError = MoshiUtils.fromJson(errorResolver.moshi, body, type) as ApiError<*>?
			        val apiError: ApiError<*> = parsedError ?: if (ErrorCodeUtils.isClientError(e.code())) {
				        errorResolver.createDefaultError(defaultErrorMessage)
			        } else {
				        ApiError(message = errorResolver.resourceManager.getString(StringRes.error_default), isServerError = true)
			        }
			        // Fall back to a generic message when the server sent none
			        if (apiError.message.isEmpty()) {
				        // An empty message is swapped for the missing-message string, so the user
				        // never sees a blank message.
				        apiError.copy(message = errorResolver.resourceManager.getString(StringRes.error_message_missing))
			        } else {
				        apiError
			        }
		        } catch (exception: Exception) {
			        // Any failure while reading or parsing the body is logged and replaced by the
			        // default error.
			        timber.log.Timber.e(exception)
			        errorResolver.createDefaultError(defaultErrorMessage)
		        }
	        }
	        else -> errorResolver.createDefaultError(defaultErrorMessage)
        }
        // Check if there was a change in zone requested
        if (error.error == "invalid_region" && !fromCheckout) {
            // The region dialog is offered only outside checkout; inside checkout an invalid
            // region is shown as a plain message.
            showRegionChangeDialog(error)
        } else {
            dialogsController.showMessage(error.message)
        }
    }

    private fun showRegionChangeDialog(error: ApiError<*>) {
	    // Returns without a dialog when data is null. The cast relies on the HTTP path having
	    // parsed data as AddressValidationResponse.
	    val data = (error.data ?: return) as AddressValidationResponse
        // Create dialog
        val dialog = AppDialogBuilder(requireContext())
            .setNegativeButton(getString(StringRes.cancel))
            .setConfirmButton(getString(StringRes.yes)) { viewModel.changeRegion(data) }

	    // The wording depends on whether the view model already has a region; both messages
	    // include the city name, and confirming passes the data to changeRegion.
	    if (viewModel.hasRegion()) dialog.setMessage(getString(StringRes.region_change_confirmation, data.city.name))
	    else dialog.setMessage(getString(StringRes.change_region_confirmation, data.city.name))
        // Show dialog
        dialogsController.showDialog(dialog.create())
    }

    companion object {

	    /**
	     * Bundle keys shared by newInstance and the lazy argument readers above.
	     */
	    private const val PARAMS_OPEN_RESTAURANTS_TAB: String = "PARAMS_OPEN_RESTAURANTS_TAB"
	    private const val PARAMS_BACK_BUTTON_ENABLED: String = "PARAMS_BACK_BUTTON_ENABLED"
	    private const val PARAMS_FROM_CHECKOUT: String = "PARAMS_FROM_CHECKOUT"
	    private const val PARAMS_DELIVERY_TAB_ENABLED: String = "PARAMS_DELIVERY_TAB_ENABLED"
	    private const val PARAM_ERROR_MESSAGE: String = "PARAM_ERROR_MESSAGE"

	    private const val REQUEST_SELECT_RESTAURANT: String = "request_select_restaurant"

        /**
         * The defaults open on the delivery tab with back enabled, inside checkout, with delivery
         * available and no error message.
         */
        fun newInstance(openRestaurantsTab: Boolean = false, backButtonEnabled: Boolean = true, fromCheckout: Boolean = true, deliveryTabEnabled: Boolean = true, errorMessage: String? = null): AddressPickerFragment {
	        return AddressPickerFragment().apply {
		        arguments = bundleOf(
			        PARAMS_OPEN_RESTAURANTS_TAB to openRestaurantsTab,
			        PARAMS_BACK_BUTTON_ENABLED to backButtonEnabled,
			        PARAMS_FROM_CHECKOUT to fromCheckout,
			        PARAMS_DELIVERY_TAB_ENABLED to deliveryTabEnabled,
			        PARAM_ERROR_MESSAGE to errorMessage
		        )
	        }
        }
    }
}
