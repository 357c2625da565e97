/*
 * Shows a screen where the user rates an order with one to five stars, can flag bad food or bad
 * delivery when the rating is one to three, types a comment and submits it through
 * RateOrderViewModel. Every star tap goes through setRating, which stores the rating and redraws
 * the stars, the issue rows and the submit button. The view model's error stream drives the
 * flipper between loading, data and error states. Its result stream opens a one-time confirmation
 * dialog whose action posts the order to the shared HomeViewModel and goes back. Rating, checkbox
 * flags and alert flags are saved in onSaveInstanceState and restored in onViewCreated before
 * observeOrder subscribes.
 */
package app.orderrating

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import app.base2.ActivityViewModelFactoryProvider
import app.base2.ActivityViewModelStoreProvider
import app.base2.BaseActivity
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.ui.rateOrder.RateOrderViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import app.binding.GridStateBinding
import app.ui.InfoDialog
import app.home.HomeViewModel
import javax.inject.Inject
import app.base.DrawableIds
import app.base.StringRes
import state.ViewState
import app.analytics.Analytics2 as Analytics
import app.binding.InfoCardBinding
import app.util.hide
import app.util.show

class RateOrderFragment : Hilt_RateOrderFragment<GridStateBinding>() {

    /**
     * Scoped to this fragment and holds the submission result and state streams.
     */
    private val rateOrderViewModel: RateOrderViewModel by viewModels()

    /**
     * Built through store and factory providers given this fragment; deliverOrder posts the rated
     * order into its cartUpdates.
     */
    private val orderSharedViewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ActivityViewModelFactoryProvider(this)
    )

    /**
     * Falls back to 0 when arguments or the key are missing; newInstance is what sets the key.
     */
    private val orderId: Int by lazy { arguments?.getInt(ARG_ORDER_ID) ?: 0 }

    /**
     * 0 means no star is selected; setRating keeps it in 0..5.
     */
    private var rating: Int = 0

    private var badFoodSelected: Boolean = false

    private var badDeliverySelected: Boolean = false

    /**
     * Set once the confirmation dialog has been opened, and saved, so a result redelivered after
     * recreation does not open it again.
     */
    private var showedAlert: Boolean = false

    @Inject lateinit var analytics: Analytics

    /**
     * True while the dialog from observeOrder is open; its action clears it, and the saved value
     * decides whether the dialog is rebuilt.
     */
    private var showingAlert: Boolean = false

    private var alertPopup: InfoDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        // The field is still 0 here, so setRating keeps a saved 3 as 3 and leaves a saved 0 at 0
        // rather than toggling.
        setRating(savedInstanceState?.getInt(SAVED_RATING_KEY) ?: 0)
        bindClickListeners()
        binding.rootFlipper.showDataState()
        observeState()
        savedInstanceState?.apply {
            showedAlert = getBoolean(SAVED_SHOWED_ALERT_KEY)
            // The flag becomes true only inside the checked branch, so the image and the flag
            // always match the saved value.
            binding.includeBadProduct.imageCheck.setImageResource(
                if (getBoolean(SAVED_BAD_FOOD_CHECKBOX_KEY)) {
                    badFoodSelected = true
                    DrawableIds.checkboxChecked
                } else DrawableIds.checkboxUnchecked
            )
            binding.includeBadDelivery.imageCheck.setImageResource(
                if (getBoolean(SAVED_BAD_DELIVERY_CHECKBOX_KEY)) {
                    badDeliverySelected = true
                    DrawableIds.checkboxChecked
                } else DrawableIds.checkboxUnchecked
            )
            // Re-show the alert that was visible when the state was saved
            if (getBoolean(SAVED_SHOWING_ALERT)) {
                // Same dialog as in observeOrder; its action reads the view model's current
                // result, whose order may be null, and hands it to deliverOrder.
                alertPopup = InfoDialog.InfoDialogBuilder(requireContext())
                    .setIcon(DrawableIds.orderRatedIcon)
                    .setMessage(StringRes.orderRatedMessage)
                    .setAction {
                        val order = rateOrderViewModel.result.value?.order
                        deliverOrder(order)
                    }
                    .setAutoDismissMillis(2000L)
                    .build()
                alertPopup?.show()
            }
        }
        // Subscribed after showedAlert is restored, because LiveData hands its current value to a
        // new observer and that must not open a second dialog.
        observeOrder()
    }

    private fun deliverOrder(order: Order?) {
        // postValue delivers the order to observers later on the main thread, and router.back then
        // leaves the screen.
        orderSharedViewModel.cartUpdates.postValue(order)
        router.back()
    }

    override fun onStop() {
        super.onStop()
        // Only closes the dialog; the flags are left as they were, so a saved showingAlert still
        // rebuilds it on recreation.
        alertPopup?.dismiss()
    }

    private fun bindClickListeners() {
        // image1 closes the screen, and image2 to image6 are the first to fifth stars.
        binding.image1.setOnClickListener(this::onCloseClick)
        binding.image2.setOnClickListener(this::onRateOneClick)
        binding.image3.setOnClickListener(this::onRateTwoClick)
        binding.image4.setOnClickListener(this::onRateThreeClick)
        binding.image5.setOnClickListener(this::onRateFourClick)
        binding.image6.setOnClickListener(this::onRateFiveClick)
        // The included info cards act as checkbox rows, each with its title set and its
        // description hidden.
        binding.includeBadProduct.textTitle.setText(this.getString(StringRes.badProductTitle))
        binding.includeBadProduct.textViewPromoDescription.hide()
        binding.includeBadDelivery.textTitle.setText(this.getString(StringRes.badDeliveryTitle))
        binding.includeBadDelivery.textViewPromoDescription.hide()
        binding.frameLayoutBadProductWrap.setOnClickListener(this::onBadProductToggle)
        binding.frameLayoutBadDeliveryWrap.setOnClickListener(this::onBadDeliveryToggle)
        binding.actionButton.setOnClickListener(this::onSubmitClick)
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        router.back()
    }

    /**
     * Set rating to 1.
     */
    private fun onRateOneClick(@Suppress("UNUSED_PARAMETER") view: View) {
        setRating(1)
    }

    /**
     * Set rating to 2.
     */
    private fun onRateTwoClick(@Suppress("UNUSED_PARAMETER") view: View) {
        setRating(2)
    }

    /**
     * Set rating to 3.
     */
    private fun onRateThreeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        setRating(3)
    }

    /**
     * Set rating to 4.
     */
    private fun onRateFourClick(@Suppress("UNUSED_PARAMETER") view: View) {
        setRating(4)
    }

    /**
     * Set rating to 5.
     */
    private fun onRateFiveClick(@Suppress("UNUSED_PARAMETER") view: View) {
        setRating(5)
    }

    private fun onBadProductToggle(@Suppress("UNUSED_PARAMETER") view: View) {
        // The image is picked from the old value before the flag flips, so unchecked goes to
        // checked and back.
        binding.includeBadProduct.imageCheck.setImageResource(if (badFoodSelected) DrawableIds.checkboxUnchecked else DrawableIds.checkboxChecked)
        badFoodSelected = !badFoodSelected
    }

    private fun onBadDeliveryToggle(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.includeBadDelivery.imageCheck.setImageResource(if (badDeliverySelected) DrawableIds.checkboxUnchecked else DrawableIds.checkboxChecked)
        badDeliverySelected = !badDeliverySelected
    }

    private fun onSubmitClick(@Suppress("UNUSED_PARAMETER") view: View) {
        (activity as BaseActivity?)?.hideKeyboard()
        val issues: MutableList<String> = ArrayList<String>()
        // Issues are sent only while the rows are visible. A box ticked at rating 2 stays true if
        // the rating is raised to 5, but the list then stays empty.
        if (badFoodSelected && rating in 1..3) issues.add(ISSUE_BAD_FOOD)
        if (badDeliverySelected && rating in 1..3) issues.add(ISSUE_BAD_DELIVERY)
        // The text of searchInput is sent as the comment with the order id, rating and issues.
        rateOrderViewModel.submitRating(orderId, rating, binding.searchInput.text.toString(), issues)
    }

    private fun observeOrder() {
        rateOrderViewModel.result.observe(viewLifecycleOwner, {
            // showedAlert blocks later results from reopening the dialog, and showingAlert blocks
            // a duplicate while one is open.
            if (!showedAlert && !showingAlert) {
                showingAlert = true
                alertPopup = InfoDialog.InfoDialogBuilder(requireContext())
                    .setIcon(DrawableIds.orderRatedIcon)
                    .setMessage(StringRes.orderRatedMessage)
                    .setAction {
                        showingAlert = false
                        val order = rateOrderViewModel.result.value?.order
                        deliverOrder(order)
                    }
                    .setAutoDismissMillis(2000L)
                    .build()
                alertPopup?.show()
                showedAlert = true
            }
        })
    }

    private fun observeState() {
        rateOrderViewModel.error.observe(viewLifecycleOwner, {
            // Each state is tested on its own, so exactly one branch runs for a given value.
            if (it is ViewState.LoadingState) binding.rootFlipper.showLoadingState()
            if (it is ViewState.Success) {
                binding.rootFlipper.showDataState()
                // Logs the rating as it is at the moment success arrives, not as it was when it
                // was submitted.
                analytics.logRateOrder(orderId.toString(), rating.toString())
            }
            if (it is ViewState.ErrorState) {
                // Retry replays the submit button click, which rebuilds the issue list and comment
                // from the current fields.
                binding.rootFlipper.setRetryMethod { binding.actionButton.callOnClick() }
                binding.rootFlipper.setStateError(it)
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GridStateBinding {
        return GridStateBinding.inflate(inflater, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVED_SHOWED_ALERT_KEY, showedAlert)
        outState.putBoolean(SAVED_BAD_DELIVERY_CHECKBOX_KEY, badDeliverySelected)
        outState.putBoolean(SAVED_BAD_FOOD_CHECKBOX_KEY, badFoodSelected)
        outState.putInt(SAVED_RATING_KEY, rating)
        outState.putBoolean(SAVED_SHOWING_ALERT, showingAlert)
    }

    private fun setRating(rate: Int) {
        // Tapping the selected star clears the rating. For example, a rating of 3 and another tap
        // on the third star give 0, so every star is empty and submit is disabled.
        rating = if (rate == rating) 0 else rate

        // All stars are reset before the first `rating` of them are filled. A rating of 2 fills
        // image2 and image3 only.
        binding.image2.setImageResource(DrawableIds.starEmpty)
        binding.image3.setImageResource(DrawableIds.starEmpty)
        binding.image4.setImageResource(DrawableIds.starEmpty)
        binding.image5.setImageResource(DrawableIds.starEmpty)
        binding.image6.setImageResource(DrawableIds.starEmpty)

        if (rating >= 1) binding.image2.setImageResource(DrawableIds.starFilled)
        if (rating >= 2) binding.image3.setImageResource(DrawableIds.starFilled)
        if (rating >= 3) binding.image4.setImageResource(DrawableIds.starFilled)
        if (rating >= 4) binding.image5.setImageResource(DrawableIds.starFilled)
        if (rating >= 5) binding.image6.setImageResource(DrawableIds.starFilled)

        // The issue rows appear only for ratings of one to three, which is the same range
        // onSubmitClick uses.
        if (rating in 1..3) {
            binding.frameLayoutBadProductWrap.show()
            binding.frameLayoutBadDeliveryWrap.show()
        } else {
            binding.frameLayoutBadProductWrap.hide()
            binding.frameLayoutBadDeliveryWrap.hide()
        }

        binding.actionButton.isEnabled = rating != 0
    }

    companion object {

        private const val ARG_ORDER_ID = "order_id"

        private const val ISSUE_BAD_DELIVERY = "badDelivery"
        private const val ISSUE_BAD_FOOD = "badFood"

        private const val SAVED_RATING_KEY = "rate"
        private const val SAVED_SHOWED_ALERT_KEY = "showed_alert"
        private const val SAVED_BAD_DELIVERY_CHECKBOX_KEY = "bad_delivery"
        private const val SAVED_BAD_FOOD_CHECKBOX_KEY = "bad_food"
        private const val SAVED_SHOWING_ALERT = "showing_alert"

        /**
         * Puts the order id into arguments under the key that orderId reads.
         */
        fun newInstance(orderId: Int): RateOrderFragment {
            return RateOrderFragment().apply {
                arguments = bundleOf(ARG_ORDER_ID to orderId)
            }
        }
    }
}

// The rating screen's views under the names this screen gives them: the two issue rows are the
// included cards in their frames.
private val GridStateBinding.includeBadProduct get() = includedOne
private val GridStateBinding.includeBadDelivery get() = includedTwo
private val GridStateBinding.frameLayoutBadProductWrap get() = frame1
private val GridStateBinding.frameLayoutBadDeliveryWrap get() = frame2
/**
 * The info card's icon serves as the checkbox image that the toggles and restore code swap.
 */
private val InfoCardBinding.imageCheck get() = infoIcon
private val InfoCardBinding.textTitle get() = infoTitle
private val InfoCardBinding.textViewPromoDescription get() = infoDescription
