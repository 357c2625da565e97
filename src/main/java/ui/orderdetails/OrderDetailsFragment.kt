/*
 * Shows one food order's details screen: restaurant or delivery address, detail rows, products,
 * cutlery, totals, live status and restaurant alerts, plus actions to repeat, tip, delete or open
 * support chat. The order comes either ready-made in the arguments or by id, in which case the
 * view model loads it and the screen starts once loading succeeds. bindOrder registers the
 * view-model observers and calls renderOrder, which clears and rebuilds every dynamic container
 * from the current order field. Each later emission of the selected order replaces that field and
 * renders the screen again. The status presenter and loading overlay are created before any
 * binding because rendering and the observers use them.
 */
package ui.orderdetails

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.ColorIds
import app.base.DrawableIds
import base.PluralsRes
import app.base.StringRes
import chat.SupportChatFragment
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.OrderStatus
import com.telvavik.yakitoriya.data.model.Price
import com.telvavik.yakitoriya.data.model.TimeType
import com.telvavik.yakitoriya.ui.orderdetails.OrderDetailsViewModel
import com.telvavik.yakitoriya.utils.ModifierFormatter
import com.telvavik.yakitoriya.utils.ResourceManager
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.getValue
import com.telvavik.yakitoriya.utils.setTopMargin
import ui.common.AlertBinder
import ui.common.LottieOverlay
import app.binding.ConstraintTextPairBinding
import app.binding.ConstraintTwoTextBinding
import app.binding.OrderScreenBinding
import app.binding.ProfileHeaderBinding
import app.ui.AppDialogBuilder
import app.input.ScreenType
import activeorders.OrderStatusPresenter
import app.repository.CartStore
import state.ResultState
import tips.TipsFragment
import app.util.loadImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class OrderDetailsFragment : Hilt_OrderDetailsFragment<OrderScreenBinding>() {

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var cartHolder: CartStore

    /**
     * Scoped to this fragment through viewModels(), so it survives view recreation but not removal
     * of the fragment.
     */
    private val viewModel: OrderDetailsViewModel by viewModels()
    /**
     * Assigned in onViewCreated from the arguments or on load success, then replaced by every
     * selected-order update; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var order: Order
    private lateinit var loadingOverlay: LottieOverlay
    private lateinit var orderStatusController: OrderStatusPresenter

    companion object Factory {

        /**
         * Passes only the id, so the screen has to load the order before it can show anything.
         */
        fun newInstance(orderId: Int) =
            OrderDetailsFragment().apply {
                arguments = bundleOf(PARAM_ORDER_ID to orderId, )
            }

        /**
         * Puts the order itself in the arguments; bundleOf throws IllegalArgumentException unless
         * the Order type is a kind a Bundle can hold.
         */
        fun newInstance(order: Order) =
            OrderDetailsFragment().apply {
                arguments = bundleOf(PARAM_ORDER to order)
            }

        /** The tips suggestion's name for newInstance(order). */
        fun createForOrder(order: Order) = newInstance(order)

        private const val PARAM_ORDER = "PARAM_ORDER"
        private const val PARAM_ORDER_ID = "PARAM_ORDER_ID"
    }

    override fun getScreenType() = ScreenType.ORDER_DETAILS

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        OrderScreenBinding.inflate(inflater, container, false)

    /**
     * The presenter's listener writes into binding, so its timer is stopped together with the
     * view; this needs onViewCreated to have set orderStatusController first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        orderStatusController.stopTimer()
    }

    /**
     * Formats the creation time as "dd.MM.yyyy" and "HH:mm" in the default locale and puts both
     * parts into dateTimeFormat, so a creation time of 9:05 gives the time part "09:05". A null
     * createdAt yields an empty string.
     */
    private fun formatCreatedAt(): String {
        val createdAt = order.createdAt ?: return ""
        val dateStr = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(createdAt.time))
        val timeStr = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(createdAt.time))
        return getString(StringRes.dateTimeFormat, dateStr, timeStr)
    }

    /**
     * Uses the same formatting as formatCreatedAt, applied to the order's scheduled date; it
     * returns an empty string when that date is null.
     */
    private fun formatDate(): String {
        val date = order.date ?: return ""
        val dateStr = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(date.time))
        val timeStr = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(date.time))
        return getString(StringRes.dateTimeFormat, dateStr, timeStr)
    }

    /**
     * Repeating is offered only for completed orders, and tipping only when the order's tips allow
     * it.
     */
    private fun setupActionButtons() = with(binding) {
        repeatOrderButton.isVisible = order.status.isCompleted()
        repeatOrderButton.setOnClickListener(::onRepeatOrderClick)
        leaveTipsButton.isVisible = order.tips.canLeaveTips()
        leaveTipsButton.setOnClickListener(::onLeaveTipsClick)
    }

    private fun onRepeatOrderClick(view: View) = repeatOrder()

    private fun onLeaveTipsClick(view: View) = navigator.openFragment(TipsFragment.newInstance(order))

    /**
     * The presenter runs on the fragment's lifecycleScope, and each status text it produces is
     * written to the status label while the status strip moves to that status.
     */
    private fun initOrderStatusController() {
        orderStatusController = OrderStatusPresenter(
            lifecycleScope,
            resourceManager,
            OrderStatusPresenter.statusTexts,
            object : OrderStatusPresenter.StatusTextListener {
                override fun onStatusText(status: OrderStatus, text: String) {
                    binding.statusText.text = text
                    binding.orderStatuses.setState(status)
                }
            }
        )
    }

    /**
     * Observers are registered only after the order is known, because observeOrderUpdates needs
     * order.id. Alerts are fetched only for orders that are not completed, and an order without a
     * restaurant is looked up with id 0.
     */
    private fun bindOrder() {
        setupActionButtons()
        renderOrder()
        observeOrderUpdates()
        observeCartUpdates()
        observeDeleteState()

        if (!order.status.isCompleted()) {
            viewModel.loadRestaurantAlerts(order.restaurant?.id ?: 0)
        }
    }

    private fun observeAlerts() {
        // On success the container is cleared before the alerts are rebound, so a second emission
        // replaces the list rather than appending to it. The container is hidden when the list is
        // empty, and loading or error states keep whatever is already shown.
        viewModel.restaurantAlerts.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> {
                    binding.alertsContainer.isVisible = state.data.isNotEmpty()
                    binding.alertsContainer.removeAllViews()
                    state.data.forEach { AlertBinder.bind(it, binding.alertsContainer) }
                }
                else -> {}
            }
        }
    }

    /**
     * Used only on the load-by-id path. A successful load stores the order and then starts the
     * same binding path used when an order arrives in the arguments.
     */
    private fun observeOrderState() {
        viewModel.orderUpdates.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Loading -> {
                    binding.stateFlipper.showLoadingState()
                }

                is ResultState.Error -> {
                    binding.stateFlipper.setStateError2(state.error)
                }

                is ResultState.Success -> {
                    binding.stateFlipper.showDataState()
                    order = state.data
                    bindOrder()
                }
            }
        }
    }

    private fun observeDeleteState() {
        viewModel.cancelOrderResult.observe(viewLifecycleOwner) { result ->
            val state = result.value ?: return@observe
            when (state) {
                is ResultState.Loading -> {
                    loadingOverlay.show()
                }

                is ResultState.Success -> {
                    loadingOverlay.hide()
                    // Callers learn about the deletion through this fragment-result key with an
                    // empty bundle, which is sent before the screen is popped.
                    navigator.sendFragmentResult("order_details_order_deleted", bundleOf())
                    navigator.popFragment()
                }

                is ResultState.Error -> {
                    loadingOverlay.hide()
                    dialogsController.showMessage(errorMapper.getErrorMessage(state.error))
                }
            }
        }
    }

    /**
     * Starts watching changes to this order id, then compares each emission's status with the
     * previously stored order. A change to a non-completed status reloads alerts using the
     * previous order's restaurant id, while a change to completed clears and hides them. After
     * that the new order replaces the field and the whole screen is rendered again.
     */
    private fun observeOrderUpdates() {
        viewModel.observeOrderChanged(order.id)
        viewModel.selectedOrder.observe(viewLifecycleOwner) { order ->
            if (this.order.status != order.status) {
                if (!order.status.isCompleted()) {
                    viewModel.loadRestaurantAlerts(this.order.restaurant?.id ?: 0)
                } else {
                    binding.alertsContainer.removeAllViews()
                    binding.alertsContainer.isVisible = false
                }
            }
            this.order = order
            renderOrder()
        }
    }

    private fun observeCartUpdates() {
        viewModel.repeatOrderResult.observe(viewLifecycleOwner) { result ->
            val state = result.value ?: return@observe
            when (state) {
                is ResultState.Loading -> {
                    loadingOverlay.show()
                }

                is ResultState.Success -> {
                    loadingOverlay.hide()
                    navigator.popToMain(state.data.hasUnavailableProduct)
                }

                is ResultState.Error -> {
                    loadingOverlay.hide()
                    dialogsController.showMessage(errorMapper.getErrorMessage(state.error))
                }
            }
        }
    }

    private fun onNavigationClick(view: View) = navigator.popFragment()

    private fun onHelpClick(view: View) = navigator.openFragment(SupportChatFragment.newInstance())

    private fun onDeleteClick(view: View) = showDeleteDialog()

    /**
     * With an empty cart the order is repeated straight away; otherwise the user must first choose
     * between merging with the cart and clearing it.
     */
    private fun repeatOrder() {
        if (cartHolder.getCartData().cart.items.isEmpty()) {
            viewModel.repeatOrder(order)
        } else {
            showRepeatDialog()
        }
    }

    /**
     * When an order has both a restaurant and an address, the address block runs second and
     * overwrites the icon, title and subtitle, so the address is what is shown.
     */
    private fun bindRestaurantInfo() {
        order.restaurant?.let { restaurant ->
            binding.icon.setImageResource(DrawableIds.icRestaurant)
            binding.titleText.text = restaurant.title
            binding.subtitleText.text = restaurant.address
        }

        order.address?.let { orderAddress ->
            binding.icon.setImageResource(DrawableIds.icAddress)
            binding.titleText.text = orderAddress.getDescription(requireContext(), false)
            binding.subtitleText.text = orderAddress.address?.cityName
        }
    }

    /**
     * A personsCount of 0 hides both the cutlery container and its divider, but the text is still
     * set.
     */
    private fun bindCutlery() {
        binding.cutleryContainer.isVisible = order.personsCount > 0
        binding.cutleryDivider.isVisible = order.personsCount > 0
        val cutleryPrice = Price().toString()
        binding.cutleryText.text = getString(StringRes.quantityAndPrice, order.personsCount, cutleryPrice)
    }

    /**
     * Clearing here also removes the previous totals rows, because addPriceRow adds them to this
     * same container later in renderOrder. A null payment name gives a row with an empty value,
     * and the comment row appears only for a non-empty comment.
     */
    private fun bindDetails() {
        binding.orderDetailsContainer.removeAllViews()
        addDetailRow(StringRes.createdAtLabel, formatCreatedAt())
        addDetailRow(StringRes.paymentLabel, order.payment?.name)
        bindTimeRow()

        if (order.comment.isNotEmpty()) {
            addDetailRow(StringRes.commentLabel, order.comment)
        }
    }

    private fun bindProducts() {
        // The first product gets a 20dp top margin and each later one gets 8dp, and every row is
        // followed by a divider.
        order.products.forEachIndexed { index, product ->
            val marginTop = if (index == 0) dpToPx(20) else dpToPx(8)
            addProductRow(product, marginTop)
            addDivider()
        }

        // Gift items come first, then free items, each drawn with the default 8dp margin.
        val allBonuses = order.giftItems + order.free
        // Gift and free items are shown with a zero price
        allBonuses
            .map { product ->
                val zeroPrice = product.price.withZeroPrice()
                product.copy(price = zeroPrice)
            }
            .forEach { product ->
                addProductRow(product)
                addDivider()
            }
    }

    /**
     * The order sum opens the block with a 24dp gap. The discount row appears only for a non-null,
     * non-zero discount and the delivery row only for delivery orders. The service fee row is
     * always added, and the grand total goes to its own label instead of a row.
     */
    private fun bindTotals() {
        addPriceRow(getString(StringRes.orderSum), order.total.sum.formatPrice(resources), marginTop = dpToPx(24))

        val discount = order.total.discount

        if (discount != null && !discount.isZero()) {
            addPriceRow(getString(StringRes.discountLabel, discount.labelSuffix), discount.price.toString())
        }

        if (order.isDelivery) {
            addPriceRow(order.total.delivery.name, order.total.delivery.price.toString())
        }

        addPriceRow(order.total.serviceFee.name, order.total.serviceFee.price.toString())
        binding.totalText.text = order.total.total.formatPrice(resources)
    }

    /**
     * The positive button repeats into the existing cart, and the negative one clears the cart
     * first.
     */
    private fun showRepeatDialog() {
        val context = requireContext()
        val dialog = AppDialogBuilder(
            context = context,
            message = getString(StringRes.dialogRepeatTitle),
            iconRes = DrawableIds.icRepeatOrder,
        )
            .setPositiveButton(getString(StringRes.dialogOrderRepeatCombineCart)) { viewModel.repeatOrder(order) }
            .setNegativeButton(getString(StringRes.dialogOrderRepeatClearCart)) { viewModel.clearCartAndRepeatOrder(order) }
            .create()
        dialogsController.showDialog(dialog)
    }

    /**
     * The delete action cancels the order by id, and the outcome arrives through
     * observeDeleteState.
     */
    private fun showDeleteDialog() {
        val context = requireContext()
        val dialog = AppDialogBuilder(
            context = context,
            message = getString(StringRes.dialogDeleteTitle),
            iconRes = DrawableIds.icDeleteOrder
        )
            .setCancelButton(getString(StringRes.dialogOrderDeleteCancelLabel))
            .setNegativeButton(getString(StringRes.dialogOrderDeleteDeleteLabel)) { viewModel.cancelOrder(order.id) }
            .create()
        dialogsController.showDialog(dialog)
    }

    /**
     * Runs on first binding and again on every order update, so each container is cleared before
     * it is filled. The status strip is visible only while the order is not completed, and the
     * delete button only once it is completed. setOrder is called last so the presenter works from
     * the order just drawn.
     */
    private fun renderOrder() {
        binding.orderNumberText.text = getString(StringRes.orderNumberFormat, order.id.toString())
        binding.orderStatuses.isVisible = !order.status.isCompleted()
        binding.orderStatuses.applyDotSizes()
        binding.orderStatuses.setMode(order.isDelivery)
        binding.orderStatuses.setState(order.actualStatus())
        binding.productsContainer.removeAllViews()
        bindRestaurantInfo()
        bindDetails()
        bindProducts()
        bindCutlery()
        bindTotals()
        orderStatusController.setOrder(order)
        binding.deleteOrderButton.isVisible = order.status.isCompleted()
    }

    /**
     * Adds a 1dp full-width line at 40% opacity with an 8dp top gap below the product list's
     * latest row.
     */
    private fun addDivider() {
        View(requireContext()).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.divider))
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                dpToPx(1)
            )
            alpha = 0.4f
            setTopMargin(dpToPx(8))
        }.also { binding.productsContainer.addView(it) }
    }

    /**
     * The row is attached to the details container as it is inflated, because attachToRoot is
     * true; the title is a string resource id.
     */
    private fun addDetailRow(title: Int, value: String?) {
        ConstraintTwoTextBinding.inflate(LayoutInflater.from(requireContext()), binding.orderDetailsContainer, true)
            .run {
                firstText.setText(title)
                secondText.text = value
            }
    }

    /**
     * A created order with FAST timing shows a ready-in estimate: for 25 minutes the count and the
     * matching plural form fill waitingTimeFormat. The text is built even for 0, but a value of 0
     * or less shows the unknown-estimate text instead. Every other order shows the delivery or
     * pickup label.
     */
    private fun bindTimeRow() {
        if (order.status.isCreated() && order.timeType == TimeType.FAST) {
            val waitingStr = getString(
                StringRes.waitingTimeFormat,
                order.estimatedWaitingTime,
                resources.getQuantityString(PluralsRes.waitingMinutes, order.estimatedWaitingTime)
            )
            val value = if (order.estimatedWaitingTime > 0) {
                getString(StringRes.readyInFormat, waitingStr)
            } else {
                getString(StringRes.estimatedWaitingUnknown)
            }
            addDetailRow(StringRes.timeRowTitle, value)
        } else {
            // Delivery or pickup label, followed by the scheduled date unless the order is completed
            val typeStr = getString(if (order.isDelivery) StringRes.deliveryLabel else StringRes.pickup)
            val value = typeStr + (if (order.status.isCompleted()) "" else " ${formatDate()}")
            addDetailRow(StringRes.timeRowTitle, value)
        }
    }

    /**
     * Price rows use a 12dp top margin unless told otherwise. They share the details container, so
     * they come after the detail rows.
     */
    private fun addPriceRow(title: String, price: String, marginTop: Int = dpToPx(12)) {
        ConstraintTextPairBinding.inflate(LayoutInflater.from(requireContext()), binding.orderDetailsContainer, true)
            .run {
                firstText.text = price
                secondText.text = title
                root.setTopMargin(marginTop)
            }
    }

    /**
     * The quantity-and-price text goes in the title view and the product name in the time view.
     * Modifiers are hidden when there are none, and unavailable products are drawn at half
     * opacity.
     */
    private fun addProductRow(product: CartProduct, marginTop: Int = dpToPx(8)) {
        ProfileHeaderBinding.inflate(LayoutInflater.from(requireContext()), binding.productsContainer, true).run {
            titleText.text = getString(StringRes.quantityAndPrice, product.quantity, product.totalPrice().toString())
            timeText.text = product.title
            productModifiers.isVisible = product.modifiers.isNotEmpty()
            productModifiers.text = ModifierFormatter.buildModifiersText(requireContext(), product.modifiers)

            productImage.loadImage(
                product.image,
                placeholder = DrawableIds.productPlaceholder,
                error = DrawableIds.productPlaceholder,
                scaleType = ImageView.ScaleType.FIT_CENTER
            )

            root.setTopMargin(marginTop)
            root.alpha = if (product.isAvailable()) 1f else 0.5f
        }
    }

    /**
     * The presenter and overlay must exist before bindOrder, because renderOrder and the observers
     * use them. Missing arguments throw IllegalStateException, and a missing id key reads as 0
     * through Bundle.getInt. Alerts are observed on both paths, after the first binding when an
     * order was passed in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.addSystemInsetsPadding()

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        initOrderStatusController()

        loadingOverlay = LottieOverlay(binding.root)

        binding.primaryButton.setOnClickListener(::onHelpClick)
        binding.deleteOrderButton.setOnClickListener(::onDeleteClick)

        val existingOrder = arguments?.getValue(PARAM_ORDER, Order::class.java)
        if (existingOrder != null) {
            order = existingOrder
            bindOrder()
        } else {
            binding.stateFlipper.showLoadingState()
            observeOrderState()
            viewModel.refreshOrder((arguments ?: throw IllegalStateException()).getInt(PARAM_ORDER_ID))
        }

        observeAlerts()
    }
}

// The order screen's views under the names this screen gives them.
private val OrderScreenBinding.orderNumberText get() = text2
private val OrderScreenBinding.statusText get() = text3
private val OrderScreenBinding.cutleryText get() = text4
private val OrderScreenBinding.totalText get() = text5
private val OrderScreenBinding.orderStatuses get() = statuses
/**
 * This container is emptied and hidden whenever an update marks the order completed.
 */
private val OrderScreenBinding.alertsContainer get() = section
private val OrderScreenBinding.productsContainer get() = container
private val OrderScreenBinding.orderDetailsContainer get() = container2
private val OrderScreenBinding.cutleryContainer get() = container3
private val OrderScreenBinding.cutleryDivider get() = divider
/**
 * Shown only for completed orders and wired to the repeat flow in setupActionButtons.
 */
private val OrderScreenBinding.repeatOrderButton get() = secondaryButton
private val OrderScreenBinding.leaveTipsButton get() = footerButton
/**
 * Visible only for completed orders, and a tap opens the delete confirmation dialog.
 */
private val OrderScreenBinding.deleteOrderButton get() = icon2

// A product row's views under the names this screen gives them.
private val ProfileHeaderBinding.productModifiers get() = subtitleText
/**
 * The image is loaded with the product placeholder used both while loading and on error.
 */
private val ProfileHeaderBinding.productImage get() = avatarImage
