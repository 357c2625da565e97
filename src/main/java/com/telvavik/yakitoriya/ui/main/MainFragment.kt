/*
 * Hosts the bottom-navigation home screen: it builds the tab menu, keeps a history of visited tab
 * tags, and sends each tab change through mainViewModel.navigate, whose navigationLiveData
 * emission then switches the shown tab via navigationItemsHelper and router. Deep links come from
 * navigationViewModel and the AppsFlyer tracker. They wait in pendingAction until the city list is
 * loaded, may ask to switch city, and are then routed to a tab plus optional pushed screens. The
 * fragment also drives the category popup, the snackbar and several dialogs. It saves and restores
 * the tab history across recreation and uses it for back presses.
 */
package com.telvavik.yakitoriya.ui.main

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.Analytics2
import app.analytics.AppsFlyerTracker
import app.base.AttrIds
import app.base.ColorIds
import app.base.DimenIds
import app.base.DrawableIds
import app.base.ResourceIds
import app.base.StringRes
import app.base2.NavigationBlockable
import app.binding.HomeScreenBinding
import app.base2.BaseBindingFragment
import app.home.BottomNavigationItem
import app.home.CartMenuController
import app.home.CategoryAdapter
import app.home.CategoryPopup
import app.home.CategoryPopupView
import app.home.HomeViewModel
import app.home.MainTabs
import app.home.NavigationSelector
import app.home.NavigationType
import app.home.TabStack
import app.home.WhatsNewFlow
import app.home.defaultNavigationType
import app.preferences.AppPreferences
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.OrderSettingsRepository
import state.ViewState
import app.ui.AppDialogBuilder
import app.util.DialogResult
import app.util.getScreenInset
import app.util.showPaymentFailureDialog
import app.util.clearPadding
import chat.SupportChatFragment
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay2.BehaviorRelay
import com.telvavik.yakitoriya.data.model.Category as Categories
import com.telvavik.yakitoriya.data.model.City
import com.telvavik.yakitoriya.ui.more.ProfileViewModel
import com.telvavik.yakitoriya.ui.promo.detail.PromoDetailFragment
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapFragment
import com.telvavik.yakitoriya.utils.DeepLinkAction
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import javax.inject.Inject
import kotlin.math.roundToInt
import ui.orderdetails.OrderDetailsFragment
import ui.orders.OrderHistoryFragment
import app.orderrating.RateOrderFragment

class MainFragment : Hilt_MainFragment<HomeScreenBinding>(), NavigationBlockable, CategoryPopupView {

    companion object Factory {
        private const val KEY_ORDER_ID = "com.telvavik.yakitoriya.key.order.id"
        private const val KEY_PAYMENT_SUCCESS = "com.telvavik.yakitoriya.key.payment.success"
        private const val KEY_TABS_STACK = "tabsStack"

        fun create() = MainFragment()

        /**
         * Null arguments are simply not written into the bundle, so the lazy orderId and
         * paymentSuccess getters below return null for them rather than 0.
         */
        fun create(paymentSuccess: Int?, orderId: Int? = null) =
            MainFragment().apply {
                arguments = Bundle().apply {
                    orderId?.let { putInt(KEY_ORDER_ID, it) }
                    paymentSuccess?.let { putInt(KEY_PAYMENT_SUCCESS, it) }
                }
            }
    }

    @Inject
    lateinit var navigationItemsHelper: MainTabs

    @Inject
    lateinit var popupCategoryAdapter: CategoryAdapter

    @Inject
    lateinit var analytics: Analytics2

    @Inject
    lateinit var preferencesStorage: AppPreferences

    @Inject
    lateinit var catalogRepository: CartRepository

    @Inject
    lateinit var cartSettingsRepository: OrderSettingsRepository

    @Inject
    lateinit var cartStore: CartStore

    @Inject
    lateinit var appsFlyerAnalytics: AppsFlyerTracker

    @Inject
    lateinit var navBarEvents: NavigationSelector

    private val mainViewModel: MainViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Bundle.getInt returns 0 for a missing key, so each key is checked first. With no
     * arguments, or without the key, the value is null.
     */
    private val orderId by lazy { arguments?.takeIf { it.containsKey(KEY_ORDER_ID) }?.getInt(KEY_ORDER_ID) }
    private val paymentSuccess by lazy { arguments?.takeIf { it.containsKey(KEY_PAYMENT_SUCCESS) }?.getInt(KEY_PAYMENT_SUCCESS) }
    /**
     * Ordered tab fragment tags, oldest first; restored from and saved to KEY_TABS_STACK, cleared
     * on each routed deep link, and trimmed by handleBackPressed.
     */
    private val tabsStack = TabStack()
    /**
     * BehaviorRelay keeps the latest accepted action, so a subscriber that arrives after the tab
     * switch still receives it; PromoCodes, PromoDetails and Restaurants links are pushed here.
     */
    private val deepLinkRelay = BehaviorRelay.create<DeepLinkAction?>()
    private lateinit var menuAnimation: CategoryPopup
    private val navigationViewModel: HomeViewModel by activityViewModels()
    /**
     * Deep link held back until the city list is available; handleDeepLink clears it before
     * acting, so the cities observer replays it at most once.
     */
    private var pendingAction: DeepLinkAction? = null
    /**
     * One-shot step run by observeNavigationItems after the next tab selection and then cleared;
     * used when a screen must be pushed on top of a tab that is still being switched.
     */
    private var pendingNavigation: (() -> Unit)? = null
    private var loadingDialog: DialogResult? = null
    /**
     * Set in onAttach and onStart, cleared in onDestroyView; both deep-link handlers drop events
     * while it is false.
     */
    private var isAttached = false

    /**
     * These positions are written by callers through the setters below and read back via the
     * getters, so list state survives while tab fragments are replaced.
     */
    private var categoriesPosition = 0
    private var productsPosition = 0
    private var categoryIndex = 0
    private var hasCartItems = false
    private var menuScrollY = 0f

    /**
     * Enables the category popup only while the cart holds at least one item; each cart emission
     * updates hasCartItems and the popup together.
     */
    private fun observeCart() {
        mainViewModel.cartHolder.cartLiveData.observe(viewLifecycleOwner) { cartPreview ->
            val cart = cartPreview.cart
            hasCartItems = cart.items.isNotEmpty()
            menuAnimation.setEnabled(hasCartItems)
            val itemCount = cart.items.sumOf { it.quantity }
        }
    }

    /**
     * Both navigationViewModel streams feed the same city-aware deep-link handling.
     */
    private fun observeDeepLinks() {
        navigationViewModel.errorState.observe(viewLifecycleOwner, ::onNavDeepLink)
        navigationViewModel.dataState.observe(viewLifecycleOwner, ::onDeepLinkEvent)
    }

    /**
     * If the cities are already known the link is handled at once; otherwise it is parked in
     * pendingAction and a city load is started, and the cities observer in onActivityCreated
     * replays it when loading ends.
     */
    private fun onNavDeepLink(action: DeepLinkAction) {
        if (!isAttached) return
        if (mainViewModel.getCities() != null) {
            handleDeepLink(action)
        } else {
            pendingAction = action
            mainViewModel.loadCities()
        }
    }

    private fun onDeepLinkEvent(action: DeepLinkAction) {
        if (!isAttached) return
        if (mainViewModel.getCities() != null) {
            handleDeepLink(action)
        } else {
            pendingAction = action
            mainViewModel.loadCities()
        }
    }

    private fun observeNavigationItems() {
        // Runs on every tab change: it marks the tab in the nav bar, lets navigationItemsHelper
        // switch the menu selection and fragment (updating tabsStack), then runs and clears any
        // pendingNavigation so that it acts on the newly shown tab.
        mainViewModel.navigationLiveData.observe(viewLifecycleOwner) { navItem ->
            navBarEvents.selectTag(navItem.type.tag)
            val menu = binding.bottomNavigation.menu
            navigationItemsHelper.selectTab(menu, navItem, router, tabsStack)
            pendingNavigation?.invoke()
            pendingNavigation = null
            val type = navItem.type
            val catalogLabel = NavigationType.TAB_CATALOG
        }
    }

    private fun observeDeepLinkRequests() {
        // Payment success and failure links are left alone here. Other links are routed, and the
        // value is then reset to null, so a LiveData redelivery to a new observer does not route
        // the same link twice.
        appsFlyerAnalytics.deepLinkAction.observe(viewLifecycleOwner) { action ->
            if (action != null && action.isNotPaymentResult()) {
                routeDeepLink(action)
                appsFlyerAnalytics.deepLinkAction.postValue(null)
            }
        }
    }

    private fun DeepLinkAction.isNotPaymentResult(): Boolean =
        this !is DeepLinkAction.PaymentSuccess && this !is DeepLinkAction.PaymentFailure

    private fun observeSnackbar() {
        // Each navigationEvents emission shows a short snackbar anchored to the bottom navigation,
        // restyled to a fixed height with centered, unlimited-line text.
        navigationViewModel.navigationEvents.observe(viewLifecycleOwner) {
            val bar = Snackbar.make(binding.bottomNavigation, getString(StringRes.snackbarMessage), Snackbar.LENGTH_SHORT)
            val view = bar.view
            view.setBackgroundResource(ColorIds.snackbarBackground)
            view.clearPadding()
            view.layoutParams.height = view.resources.getDimensionPixelSize(DimenIds.snackbarHeight)
            view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).apply {
                (layoutParams as LinearLayout.LayoutParams).width = MATCH_PARENT
                textSize = 12f
                setTextColor(ContextCompat.getColor(requireContext(), ColorIds.snackbarText))
                gravity = Gravity.CENTER
                maxLines = Integer.MAX_VALUE
                val icon = AppCompatResources.getDrawable(context, DrawableIds.snackbarIcon)
                val sidePadding = resources.getDimensionPixelSize(DimenIds.snackbarPadding)
                if (icon != null) {
                    // Only the start drawable is replaced; the top, end and bottom drawables
                    // already on the TextView are kept. With an icon, padding is applied only on
                    // the start side so the icon sits next to the text.
                    setCompoundDrawablesWithIntrinsicBounds(icon, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
                    compoundDrawablePadding = resources.getDimensionPixelSize(DimenIds.snackbarIconPadding)
                    setPadding(sidePadding, 0, 0, 0)
                } else {
                    setPadding(sidePadding, 0, sidePadding, 0)
                }
            }
            bar.show()
        }
    }

    private fun observeOrderStatus() {
        // The event pairs the previous and the new order selections. The dialog path runs when the
        // number of new ids not found in the previous list differs from the previous list's size.
        // For example, previous [1,2] and new [2,3] give one new id against a size of 2, so the
        // orders are reselected, marked read and the dialog shown.
        navigationViewModel.refreshEvents.observe(viewLifecycleOwner) { (previousSelected, newSelected) ->
            if (newSelected.filter { it !in previousSelected }.size != previousSelected.size) {
                navigationViewModel.selectOrders(newSelected)
                navigationViewModel.markOrdersRead(previousSelected)
                dialogsController.showDialog(
                    AppDialogBuilder(requireContext())
                        .setIconRes(DrawableIds.alertIcon)
                        .setMessage(getString(StringRes.orderStatusDeleteTitle))
                        .setNeutralButton(getString(StringRes.dialogLabelNeutral))
                        .create()
                )
            }
        }
    }

    private fun observeOrderIds() {
        navigationViewModel.selectedOrders.observe(viewLifecycleOwner) { ids ->
            if (loadingDialog?.dialog?.isShowing == true && (loadingDialog?.resultCode as Number?) in ids) {
                loadingDialog?.dialog?.dismiss()
                loadingDialog = null
            }
        }
    }

    private fun selectCatalogTab() {
        selectTab(ResourceIds.navigationCatalog)
    }

    private fun selectMoreTab() {
        selectTab(ResourceIds.navigationMore)
    }

    private fun selectPromoTab() {
        selectTab(ResourceIds.navigationPromo)
    }

    /**
     * Menu ids are mapped to navigation items; the switch itself happens in observeNavigationItems
     * once mainViewModel emits.
     */
    private fun selectTab(selectedItemId: Int) {
        mainViewModel.navigate(navigationItemsHelper.findByMenuId(selectedItemId))
    }

    /**
     * Restores the tab history only on recreation and reopens its last tab. For example, a saved
     * stack [catalog, promo] clears the fresh stack, copies both tags, and navigates to promo.
     */
    private fun restoreTabsStack(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        savedInstanceState.getStringArrayList(KEY_TABS_STACK)?.let { stack ->
            tabsStack.clear()
            tabsStack.addAll(stack)
        }
        if (tabsStack.isNotEmpty()) {
            mainViewModel.navigate(navigationItemsHelper.findByFragmentTag(tabsStack.last()))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HomeScreenBinding =
        HomeScreenBinding.inflate(inflater, container, false)

    /**
     * findItem can return null before addNavigationItems has run, in which case the icon is left
     * unchanged.
     */
    private fun updateTabIcon(@DrawableRes icon: Int) {
        val menuItem = binding.bottomNavigation.menu.findItem(ResourceIds.navigationMore)
        menuItem?.setIcon(icon)
    }

    private fun addNavigationItems(navigationItems: ArrayList<BottomNavigationItem>) {
        // A null tint list lets each tab icon keep its own colors, so icons such as the unread
        // More icon keep their look.
        binding.bottomNavigation.itemIconTintList = null
        navigationItems.forEach {
            val menuItem = binding.bottomNavigation.menu.add(Menu.NONE, it.idRes, Menu.NONE, it.titleRes)
            it.imageRes?.let { icon -> menuItem.setIcon(icon) }
            // Each click goes through selectTab and returns true, which marks the click as
            // handled.
            menuItem.setOnMenuItemClickListener { menuItem ->
                onNavigationItemClick(menuItem)
            }
        }
    }

    private fun onNavigationItemClick(item: MenuItem): Boolean {
        selectTab(item.itemId)
        return true
    }

    /**
     * The tab history is restored before the menu items are added, and both happen before
     * onActivityCreated decides whether a default tab is needed.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        restoreTabsStack(savedInstanceState)
        addNavigationItems(navigationItemsHelper.tabs)
    }

    private fun routeDeepLink(action: DeepLinkAction) {
        // Each routed link starts from an empty tab history, so back navigation does not return to
        // tabs visited before the link, and from the tabs, closing the screens opened over them.
        tabsStack.clear()
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Most branches first select a tab and then push or open a screen through router.
        // OrderInfo instead defers the push through pendingNavigation until the tab switch has
        // been applied. A link with a null itemId only selects the tab.
        when (action) {
            is DeepLinkAction.Actions -> selectPromoTab()
            is DeepLinkAction.Catalog -> selectCatalogTab()
            is DeepLinkAction.CatalogSpecific, is DeepLinkAction.Product -> {
                // The catalog tab is selected only when the catalog fragment is not already shown;
                // the link itself is then passed to navigationViewModel in either case.
                if (!router.isCatalogFragmentShown()) {
                    selectCatalogTab()
                }
                navigationViewModel.openDeepLink(action)
            }
            is DeepLinkAction.StockAll -> selectPromoTab()
            is DeepLinkAction.StockSingle -> {
                selectPromoTab()
                action.itemId?.let { id ->
                    router.openFragment(
                        PromoDetailFragment.newInstanceWithPromoId(id),
                        AttrIds.fragmentAttr
                    )
                }
            }
            is DeepLinkAction.Cart -> {
                selectTab(ResourceIds.navigationCart)
            }
            is DeepLinkAction.PromoCodes -> {
                selectPromoTab()
                deepLinkRelay.accept(action)
            }
            is DeepLinkAction.PromoDetails -> {
                selectPromoTab()
                deepLinkRelay.accept(action)
            }
            is DeepLinkAction.Support -> {
                selectMoreTab()
                router.pushFragment(SupportChatFragment.newInstance())
            }
            is DeepLinkAction.OrderInfo -> {
                selectMoreTab()
                pendingNavigation = { action.itemId?.let { orderId -> router.pushFragment(OrderDetailsFragment.newInstance(orderId)) } }
            }
            is DeepLinkAction.Restaurants -> {
                selectMoreTab()
                deepLinkRelay.accept(action)
                router.pushFragment(RestaurantsMapFragment.newInstance())
            }
            is DeepLinkAction.RateOrder -> {
                selectMoreTab()
                // Order history is pushed first, so backing out of the rating screen lands on the
                // history list.
                router.pushFragment(OrderHistoryFragment.newInstance())
                action.itemId?.let { router.pushFragment(RateOrderFragment.newInstance(it)) }
            }
            else -> {}
        }
    }

    /**
     * For example, a link for city 5 while city 3 is selected looks up city 5 and, if it is in the
     * list, asks the user to switch. A link with no city, or for city 3, is routed at once. A link
     * whose city is not in the loaded list is not routed.
     */
    private fun handleDeepLink(action: DeepLinkAction) {
        pendingAction = null
        val selectedCityId = mainViewModel.getSelectedCityLiveData().value
        if (action.cityId != null && action.cityId != selectedCityId) {
            val cities = mainViewModel.getCities() ?: return
            cities.firstOrNull { it.id == action.cityId }?.let { city ->
                showCityChangeDialog(city, action)
            }
        } else {
            routeDeepLink(action)
        }
    }

    private fun showCityChangeDialog(
        city: City,
        action: DeepLinkAction
    ) {
        // Confirming selects the city and then routes the link; declining ignores the link and
        // navigates to the default tab.
        dialogsController.showDialog(
            AppDialogBuilder(requireContext())
                .setIconRes(DrawableIds.cityIcon)
                .setMessage(getString(StringRes.alertCityMessage, city.name))
                .setPositiveButton(getString(StringRes.alertPositiveButtonText)) {
                    mainViewModel.selectCity(city)
                    routeDeepLink(action)
                }
                .setNegativeButton(getString(StringRes.alertNegativeButtonText)) {
                    mainViewModel.navigate(navigationItemsHelper.findByType(defaultNavigationType()))
                }
                .create()
        )
    }

    private fun observeUnreadMessages() {
        // Any unread count above zero switches the More tab to its unread icon; zero or less
        // restores the default icon.
        profileViewModel.unreadCountLiveData.observe(viewLifecycleOwner) {
            if (it > 0) {
                updateTabIcon(DrawableIds.moreTabUnread)
            } else {
                updateTabIcon(DrawableIds.moreTabDefault)
            }
        }
    }

    fun navigateTo(type: NavigationType) {
        mainViewModel.navigate(navigationItemsHelper.findByType(type))
    }

    /**
     * Both public entry points resolve a NavigationType through the same navigateTo path.
     */
    fun switchContent(type: NavigationType) = navigateTo(type)

    fun getProductsPosition(): Int = productsPosition

    override fun closeMenu() {
        menuAnimation.resetBackground()
    }

    override fun bindMenu(onDrag: (Float) -> Unit, onActionUp: (Float) -> Unit, categories: List<Categories>, changeIsShowMenu: (Boolean) -> Unit, onCategoryClick: (Int) -> Unit) {
        menuAnimation.bind(onDrag, onActionUp, categories, changeIsShowMenu, onCategoryClick)
    }

    override fun onMenuPositionChanged(currentPosition: Int) {
        menuAnimation.scrollTo(currentPosition)
    }

    fun showUnavailableProductDialog(hasUnavailableProduct: Boolean) {
        // Setting selectedItemId switches to the cart tab whether or not the dialog is shown.
        binding.bottomNavigation.selectedItemId = ResourceIds.navigationCart
        if (hasUnavailableProduct) {
            dialogsController.showDialog(
                AppDialogBuilder(requireContext())
                    .setIconRes(DrawableIds.alertIcon)
                    .setMessage(StringRes.unavailableProductMessage)
                    .setNeutralButton(StringRes.dialogLabelNeutral)
                    .create()
            )
        }
    }

    fun setMenuScrollY(scrollY: Float) {
        menuScrollY = scrollY
    }

    fun setCategoriesPosition(positionCategories: Int) {
        categoriesPosition = positionCategories
    }

    fun getCategoriesPosition(): Int = categoriesPosition

    fun setProductsPosition(positionProducts: Int) {
        productsPosition = positionProducts
    }

    fun setCategoryIndex(categoryNumber: Int) {
        categoryIndex = categoryNumber
    }

    override fun onMenuDrag(startY: Float, progress: Float, currentPosition: Int) {
        menuAnimation.onSlide(startY, progress, currentPosition)
    }

    override fun animateMenu(startY: Float, showMenu: Boolean, currentPosition: Int?) {
        menuAnimation.updateProgress(startY, showMenu, currentPosition)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // restoreState runs first so that a restored tab history can request its last tab before
        // the default tab is considered. The default is requested only while navigationLiveData
        // has no value.
        restoreState(savedInstanceState)
        if (mainViewModel.navigationLiveData.value == null) {
            mainViewModel.navigate(navigationItemsHelper.findByType(defaultNavigationType()))
        }
        mainViewModel.refreshUser()
        mainViewModel.refreshSelectedCity()
        observeOrderIds()
        observeNavigationItems()
        observeSnackbar()
        observeOrderStatus()
        observeCart()
        observeDeepLinks()
        observeDeepLinkRequests()
        // Any non-loading state, including an error, replays the parked deep link; handleDeepLink
        // returns early if the cities are still null.
        mainViewModel.getCitiesLiveData().observe(viewLifecycleOwner) { state ->
            if (state !is ViewState.LoadingState) {
                pendingAction?.let(::handleDeepLink)
            }
        }
        // A positive promoId from the activity opens that promo once; writing 0 back keeps the
        // next creation from reopening it.
        val promoId = (activity as MainActivity?)?.promoId ?: 0
        if (promoId > 0) {
            selectPromoTab()
            router.openFragment(PromoDetailFragment.newInstanceWithPromoId(promoId), AttrIds.fragmentAttr)
            (activity as MainActivity?)?.promoId = 0
        }
        if (navigationViewModel.pendingRefresh) {
            selectTab(ResourceIds.navigationCart)
        }
        (requireActivity() as? MainActivity)?.routeIntentIfPush()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isAttached = true
    }

    /**
     * loadingDialog is dropped with the view so the observer in observeOrderIds does not act on a
     * dialog from a destroyed view.
     */
    override fun onDestroyView() {
        loadingDialog = null
        isAttached = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.fetchOrders()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The stack is copied into an ArrayList because putStringArrayList requires that type.
        outState.putStringArrayList(KEY_TABS_STACK, ArrayList(tabsStack))
    }

    override fun onStart() {
        super.onStart()
        isAttached = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.coordinatorLayout.addSystemInsetsPadding(applyBottomInset = false)
        // The router is given the child fragment manager and this fragment before anything can
        // navigate through it.
        router.setPendingFragmentManager(childFragmentManager)
        router.setMainFragment(this)
        WhatsNewFlow(binding, preferencesStorage).showIfNeeded()
        if (navigationViewModel.progress.value == true) {
            navigationViewModel.setProgress(false)
            paymentSuccess?.let { resultCode ->
                if (resultCode == 0 || resultCode == 353) {
                    cartSettingsRepository.resetLocalSettings()
                }
                loadingDialog = showPaymentFailureDialog(dialogsController, resultCode, orderId)
            }
        }

        // menuAnimation is assigned here, so the menu callbacks and observeCart depend on
        // onViewCreated having run first.
        CartMenuController(binding, mainViewModel.cartHolder, viewLifecycleOwner, currentScreenTracker)
        menuAnimation = CategoryPopup(binding, requireActivity(), popupCategoryAdapter, analytics)

        // Posting defers the read until the bottom navigation has been laid out, so y and height
        // are measured. For example, y 1800, height 150 and a screen inset of 50 store 1900; with
        // no inset the value is 1950.
        binding.bottomNavigation.post {
            preferencesStorage.productCartPreviewBottomMargin =
                (binding.bottomNavigation.y.roundToInt() +
                        binding.bottomNavigation.height -
                        (getScreenInset() ?: 0))
        }

        observeUnreadMessages()
    }

    /**
     * Reports the popup as open and collapses it if so; the boolean comes from collapseIfOpen.
     */
    override fun isMenuOpen(): Boolean = menuAnimation.collapseIfOpen()

    /**
     * Back walks the tab history: the tab shown before the current one is selected again.
     */
    override fun handleBackPressed(): Boolean {
        // Example: the stack [catalog, promo, cart, promo] gives current promo and previous cart
        // at index 2, so indices 2 to 3 are removed, leaving [catalog, promo], and cart is
        // requested. An empty stack, or one holding only the current tag, returns false so back
        // handling passes on.
        val current = tabsStack.lastOrNull() ?: return false
        val previous = tabsStack.lastOrNull { it != current } ?: return false
        tabsStack.subList(tabsStack.lastIndexOf(previous), tabsStack.size).clear()
        mainViewModel.navigate(navigationItemsHelper.findByFragmentTag(previous))
        return true
    }
}
