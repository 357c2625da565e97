/*
 * Runs checkout as a fragment that wires CheckoutViewModel's LiveData to helper objects. Those
 * objects are built in onViewCreated on the view lifecycle: the form fields, the submit button
 * checks, the order summary and the payment step. Taps send changes to the view model, and each
 * observer binds what comes back. A submit first validates, then shows the summary; a second
 * submit calls updateOrder. An OrderData result then reaches OrderPaymentController.placeOrder,
 * which calls successOrder to put MainFragment in as the new root.
 */
package com.telvavik.yakitoriya.ui.checkout

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.payment.select.SelectPaymentBottomSheet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics2
import app.base2.BaseBindingFragment
import app.base2.NavigationBlockable
import app.binding.ScreenWithToolbarBinding
import app.checkout.CheckoutButtonController
import app.checkout.CheckoutConfirmation
import app.checkout.CheckoutFormFields
import app.checkout.DeliveryTimeFormatter
import app.home.HomeViewModel
import app.input.ScreenType
import app.preferences.AppPreferences
import app.repository.AddressRepository
import app.repository.CartStore
import app.repository.OrderSettingsRepository
import app.ui.addresspicker.AddressPickerFragment
import checkout.CartSettingsType
import checkout.MakeOrderInterface
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.TimeType
import com.telvavik.yakitoriya.data.model.Alert
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.data.remote.response.CartSettingsWrap
import com.telvavik.yakitoriya.data.remote.response.OrderData
import com.telvavik.yakitoriya.ui.main.MainFragment
import schedule.TimeSelectDialog
import state.ResultState
import state.ViewState
import validation.Validator
import javax.inject.Inject

/**
 * Checkout screen: the contact and address form, time, payment and persons, the order summary
 * shown before sending, and the payment step after the order is placed.
 */
class CheckoutFragment : Hilt_CheckoutFragment<ScreenWithToolbarBinding>(), MakeOrderInterface,
    OrderPaymentController.CheckoutCallback, NavigationBlockable {

    private val viewModel: CheckoutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so a payment chosen in the sheet still
        // reaches the view model after the view is recreated.
        setFragmentResultListener(SelectPaymentBottomSheet.REQUEST_KEY) { _, result ->
            viewModel.updateState(payment = SelectPaymentBottomSheet.getPayment(result))
        }
    }

    /**
     * Passed to CheckoutFormFields in onViewCreated.
     */
    @Inject
    lateinit var phoneNumberFormatter: Validator

    @Inject
    lateinit var analytics: Analytics2

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var cartStore: CartStore

    @Inject
    lateinit var orderSettingsRepository: OrderSettingsRepository

    @Inject
    lateinit var addressRepository: AddressRepository

    /**
     * Activity-scoped, so MainFragment shares it; successOrder sets its progress flag before
     * navigating there.
     */
    private val mainViewModel: HomeViewModel by activityViewModels()

    /**
     * These four are set in onViewCreated and read by the observers and click handlers;
     * onBackPressed checks hasBinding before touching confirmation.
     */
    private lateinit var formFields: CheckoutFormFields
    private lateinit var buttonController: CheckoutButtonController
    private lateinit var confirmation: CheckoutConfirmation
    private lateinit var paymentController: OrderPaymentController

    override fun getScreenType(): ScreenType = ScreenType.CHECKOUT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScreenWithToolbarBinding =
        ScreenWithToolbarBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = binding.checkoutContent
        // formFields is built first because CheckoutButtonController takes it as a dependency for
        // validation.
        formFields = CheckoutFormFields(binding, phoneNumberFormatter, viewModel, viewLifecycleOwner.lifecycleScope)
        buttonController = CheckoutButtonController(binding, addressRepository, formFields, viewLifecycleOwner)
        confirmation = CheckoutConfirmation(binding, cartStore, addressRepository, viewLifecycleOwner)
        paymentController = OrderPaymentController(viewLifecycleOwner, navigator, this)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        content.sectionOne.setOnClickListener { navigator.forward(AddressPickerFragment.newInstance()) }
        content.sectionTwo.setOnClickListener { openTimeSelection() }
        content.sectionThree.setOnClickListener { openPaymentSelection() }
        // The widget only reports taps. The new count goes through the view model and returns
        // through the orderSettingsLiveData observer, which calls setCount.
        content.cutleryButtons.listener = object : CutleryButtons.CutleryListener {
            override fun onMinus() = changePersons(-1)
            override fun onPlus() = changePersons(+1)
        }
        content.submitButton.setOnClickListener { onSubmitClicked() }
        binding.stateFlipper.setRetryMethod { viewModel.getCartSettings() }

        // Observers are attached before the settings load starts, so its loading state and result
        // are not missed.
        observeViewModel()
        viewModel.getCartSettings()
    }

    private fun observeViewModel() {
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            // Filled once, so later profile updates do not overwrite what the user typed.
            val content = binding.checkoutContent
            if (user != null && content.userName.text.isNullOrEmpty()) {
                content.userName.setText(user.name)
                content.userEmail.setText(user.email)
                content.giftMessageInput.setText(user.phone)
            }
        }
        // Each settings update reaches the button controller, the summary and this screen's time
        // and payment text.
        viewModel.cartSettingsLiveData.observe(viewLifecycleOwner) { settings ->
            buttonController.setSettings(settings)
            confirmation.bindSettings(settings)
            bindSettings(settings)
        }
        viewModel.orderSettingsLiveData.observe(viewLifecycleOwner) { settings ->
            binding.checkoutContent.cutleryButtons.setCount(settings?.numberOfPersons ?: 0, true)
        }
        viewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            // The screen waits for the first settings; later changes only report their errors.
            when {
                status.type == CartSettingsType.GET -> binding.stateFlipper.applyOperationState(status.state)
                status.state is ViewState.ErrorState -> showError((status.state as ViewState.ErrorState).throwable)
            }
        }
        viewModel.addressLiveData.observe(viewLifecycleOwner) { bindAddress() }
        viewModel.alertsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ResultState.Success<*>) {
                // The data is untyped; anything other than a list yields no alerts and hides the
                // info text, and elements that are not Alert are dropped.
                val alerts = (result.data as? List<*>).orEmpty().filterIsInstance<Alert>()
                binding.checkoutContent.infoText.visibility = if (alerts.isEmpty()) View.GONE else View.VISIBLE
                binding.checkoutContent.infoText.text = alerts.joinToString("\n") { it.text }
            }
        }
        viewModel.orderResultLiveData.observe(viewLifecycleOwner) { state ->
            binding.checkoutContent.submitButton.isEnabled = state !is ViewState.LoadingState
            if (state is ViewState.ErrorState) {
                analytics.logCheckoutError()
                showError(state.throwable)
            }
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner) { result ->
            val order = (result as? OrderData)?.order ?: return@observe
            // Success is logged only if the user has already loaded.
            viewModel.userLiveData.value?.let { analytics.logSuccessCheckout(order, it) }
            viewModel.addOrder(order)
            viewModel.refreshOrders()
            // Runs last because it may navigate away at once through successOrder.
            paymentController.placeOrder(order)
        }
        // Rebinds on both view model and repository address changes, because either can change
        // what is shown.
        addressRepository.shippingAddressLiveData.observe(viewLifecycleOwner) { bindAddress() }
    }

    private fun bindSettings(settings: CartSettingsWrap) {
        val content = binding.checkoutContent
        // The time text depends on whether the current address is a delivery or a pickup.
        DeliveryTimeFormatter.bindTimeText(content.deliveryText, addressRepository.shippingAddress.isDelivery, settings)
        content.paymentText.text = settings.selectedSettings.payment?.name
    }

    /**
     * The bound address with its porch, floor, flat, intercom and comment stripped; it tells a new
     * address from an edit of the same one.
     */
    private var boundPlace: UserAddress? = null

    private fun bindAddress() {
        val shippingAddress = addressRepository.shippingAddress
        val content = binding.checkoutContent
        // Shows the delivery address description, or the restaurant's address when there is none.
        content.detailText.text = shippingAddress.address?.address?.getPlaceDescription(requireContext())
            ?: shippingAddress.restaurant?.address
        // Entrance, floor, flat, intercom and the address comment belong to a delivery only.
        listOf(content.phoneLayout, content.cityLayout, content.addressLayout, content.zipLayout, content.nameLayout)
            .forEach { it.visibility = if (shippingAddress.isDelivery) View.VISIBLE else View.GONE }
        // A newly chosen address brings its details; for the same address they fill only the fields still empty.
        shippingAddress.address?.address?.let { address ->
            val place = address.copy(porch = null, floor = null, flat = null, intercom = null, comment = null)
            // Example: the same street address with only a new flat gives an equal place, so only
            // empty fields are filled. A different address overwrites all five fields, including
            // with null values.
            val newPlace = place != boundPlace
            boundPlace = place
            listOf(content.phoneInput to address.porch, content.cityInput to address.floor, content.flat to address.flat,
                content.zipInput to address.intercom, content.nameInput to address.comment)
                .forEach { (field, value) -> if (newPlace || field.text.isNullOrEmpty()) field.setText(value) }
        }
    }

    private fun changePersons(delta: Int) {
        // Missing settings count as 0. Example: at 10, plus gives 11, which is clamped to 10 and
        // equals persons, so no update is sent; minus at 0 also does nothing.
        val persons = viewModel.orderSettingsLiveData.value?.numberOfPersons ?: 0
        val newPersons = (persons + delta).coerceIn(0, MAX_PERSONS)
        if (newPersons != persons) {
            viewModel.updateOrderSettings(numberOfPersons = newPersons)
        }
    }

    private fun openTimeSelection() {
        // Does nothing until the cart settings have loaded.
        val settings = viewModel.cartSettingsLiveData.value ?: return
        TimeSelectDialog.newInstance(
            timeTypes = settings.settings.timeTypes,
            workTimes = settings.settings.workTimes,
            selectedType = settings.selectedSettings.timeType,
            selectedTime = settings.selectedSettings.time?.let { it.time / 1000 },
            isDelivery = addressRepository.shippingAddress.isDelivery,
            deliveryMinutes = settings.settings.deliveryTime,
            minutes = settings.settings.processingTime,
        ).show(childFragmentManager, TimeSelectDialog::class.java.name)
    }

    private fun openPaymentSelection() {
        val settings = viewModel.cartSettingsLiveData.value ?: return
        SelectPaymentBottomSheet.newInstance(settings.settings.payments, settings.selectedSettings.payment?.type)
            // The sheet answers on this screen's own fragment manager, where onCreate listens.
            .show(parentFragmentManager, SelectPaymentBottomSheet.TAG)
    }

    /**
     * The first tap shows the order summary; a tap on the summary sends the order. A tap takes no
     * focus, so the focused field is cleared first: the address fields save on focus loss.
     */
    private fun onSubmitClicked() {
        // Validation failing stops both the summary step and the send.
        binding.root.findFocus()?.clearFocus()
        if (!buttonController.validateFields()) return
        if (!confirmation.isConfirmationVisible()) {
            // Rebinds with the latest settings so the summary matches what is on screen.
            viewModel.cartSettingsLiveData.value?.let { confirmation.bindSettings(it) }
            confirmation.showConfirmation()
            return
        }
        val content = binding.checkoutContent
        val settings = viewModel.orderSettingsLiveData.value
        // Only starts the request; loading, errors and the placed order come back through
        // orderResultLiveData and messageLiveData.
        viewModel.updateOrder(
            content.userName.text.toString(),
            content.userEmail.text.toString(),
            content.giftMessageInput.text.toString(),
            settings?.points,
            settings?.numberOfPersons ?: 0,
            content.editTextComment.text?.toString()
        )
    }

    private fun showError(error: Throwable) {
        dialogsController.showMessage(errorResolver.getErrorMessage(error))
    }

    /**
     * Stores the chosen time type and time in the order settings.
     */
    override fun setDeliveryTime(type: TimeType, time: Long?) {
        viewModel.updateOrderSettings(timeType = type, time = time)
    }

    /**
     * Ignores the error argument. The result code and order id go to MainFragment.
     */
    override fun successOrder(resultCode: Int?, order: Order?, error: Throwable?) {
        mainViewModel.setProgress(true)
        navigator.newRoot(MainFragment.create(resultCode, order?.id))
    }

    /**
     * Back first closes the order summary, then leaves the screen.
     */
    override fun onBackPressed(): Boolean {
        if (hasBinding() && confirmation.isConfirmationVisible()) {
            confirmation.hideConfirmation()
        } else {
            navigator.popFragment()
        }
        // Back is always consumed here, even when the screen is popped.
        return true
    }

    companion object {
        /** The key of the result the cart listens to. */
        val NAME: String = CheckoutFragment::class.java.name

        /**
         * Upper bound for changePersons; the lower bound is 0.
         */
        private const val MAX_PERSONS = 10

        fun create(): CheckoutFragment = CheckoutFragment()
    }
}
