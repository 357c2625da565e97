/*
 * Runs the catalogue screen: a horizontal category strip, a product grid grouped by category,
 * promo slides and alert views, all fed by LiveData from a fragment-scoped catalog view model and
 * an activity-scoped home view model. On each successful load, setCategories builds header and
 * product rows, fills the strip, attaches the grid scroll listener and the parent's full-screen
 * category menu, and then attaches deep-link handling. Strip and grid follow each other by
 * category id: a grid scroll selects the category of the first visible row, and a strip or menu
 * choice fades the grid and jumps it to that category, with isAutoScrollAllowed keeping the jump's
 * own scroll events from reselecting. The content panel can be dragged, tapped or long-pressed so
 * it slides away while the parent's menu opens; drag bounds are captured on the first touch and
 * released only when the panel collapses back. Cart changes go through the view model, with a
 * picker or modifier dialog when one tap is ambiguous.
 */
package ui.catalog

import app.base2.BaseBindingFragment
import app.ui.addresspicker.AddressPickerFragment
import app.analytics.Analytics2
import app.analytics.AppsFlyerTracker
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cartselect.SelectCartItemFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Category
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.ProductStates
import com.telvavik.yakitoriya.data.model.PromoSlide
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.ui.catalog.CatalogViewModel
import com.telvavik.yakitoriya.ui.main.MainFragment
import com.telvavik.yakitoriya.ui.product.ProductSheetFragment
import com.telvavik.yakitoriya.ui.promo.detail.PromoDetailFragment
import com.telvavik.yakitoriya.utils.AppLaunchState
import com.telvavik.yakitoriya.utils.CenterSnapHelper
import com.telvavik.yakitoriya.utils.DeepLinkAction
import com.telvavik.yakitoriya.utils.StartAlignedSmoothScroller
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.setBottomMargin
import ui.common.AlertBinder
import ui.common.SpacingItemDecoration
import app.binding.ShopDetailsBinding
import app.address.DeliveryTabsFragment
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.getErrorMessage
import app.util.showSnackbar
import app.home.CategoryPopupView as FullScreenMenuListener
import app.home.HomeViewModel
import app.home.NavigationSelector as NavBarEvents
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import app.fragment.ItemsCallback
import app.fragment.ModifierDialog
import activeorders.ActiveOrdersController
import app.preferences.AppPreferences
import app.repository.AuthRepository
import app.repository.StartBannerRepository
import state.ResultState
import state.ViewState
import app.story.StoryFragment

/**
 * Implements ItemsCallback and SelectCartItemFragment.Listener; the two overrides at the end of
 * the class pass product ids and selected modifiers on to the catalog view model.
 */
class CatalogFragment : Hilt_CatalogFragment<ShopDetailsBinding>(), ItemsCallback,
        SelectCartItemFragment.Listener {
    companion object {
        fun newInstance(): CatalogFragment = CatalogFragment()
    }

    /**
     * Activity-scoped, so its products list and deepLinks are shared with other fragments of the
     * same activity, while catalogViewModel belongs to this fragment alone.
     */
    private val categoriesViewModel: HomeViewModel by activityViewModels()
    private val catalogViewModel: CatalogViewModel by viewModels()
    @Inject
    lateinit var preferencesStorage: AppPreferences
    @Inject
    lateinit var analytics: Analytics2
    @Inject
    lateinit var appsFlyerAnalytics: AppsFlyerTracker

    @Inject
    lateinit var navBarEvents: NavBarEvents

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var startBannerRepository: StartBannerRepository

    @Inject
    lateinit var homeAddressAnimationInfo: HomeAddressAnimationInfo
    private lateinit var gridProductsAdapter: ProductGridAdapter
    private val categoriesAdapter = CategoryAdapter()
    private var fullScreenMenuListener: FullScreenMenuListener? = null
    private var smoothScroller: StartAlignedSmoothScroller? = null
    /**
     * Category the strip treats as current; the scroll listener changes the strip only when the
     * first visible grid row belongs to a different category.
     */
    private var selectedCategoryId = 0
    /**
     * Cleared by scrollToCategory before a programmatic jump and set again when the grid goes idle
     * or the user drags it, so rows passed during the jump do not reselect strip items.
     */
    private var isAutoScrollAllowed = true
    /**
     * Offset used with targetPosition: set to the category offset dimension in scrollToCategory,
     * reduced by each dy in onScrolled, and reapplied when setupProductGrid rebuilds the grid.
     */
    private var scrollDistance = 0
    /**
     * Adapter position of the first visible grid row, updated on every scroll and handed to the
     * parent in onStop.
     */
    private var firstVisiblePosition = 0
    private var targetPosition = 0
    private lateinit var categoriesSnapHelper: CenterSnapHelper
    private var isMenuShown = false
    private var menuScrollY = 0f
    /**
     * Drag bounds captured on ACTION_DOWN: the minimum is the panel's resting y and the maximum
     * lies one container height below it.
     */
    private var panelMinY = 0f
    private var panelMaxY = 0f
    private var topInset = 0
    private var bottomInset = 0
    private var containerHeight = 0
    /**
     * Screen y of the coordinator layout, subtracted from raw touch y so touch positions and panel
     * y share one coordinate space.
     */
    private var containerTopOnScreen = 0
    /**
     * Cleared once ACTION_DOWN has captured the bounds and set again only when collapsePanel's
     * animation ends, so bounds are never re-measured while the panel is displaced.
     */
    private var canCaptureDrag = true
    private lateinit var promoSlidesAdapter: PromoSlideAdapter
    /**
     * Last loaded slides; the story id list and story index are both computed from this list.
     */
    private var promoSlides: List<PromoSlide> = listOf()
    /**
     * Main-looper handler, used for the delayed strip snap in scrollCategoriesTo.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var shouldRebuildCategories = true
    private lateinit var activeOrdersController: ActiveOrdersController
    /**
     * Set when an add starts and cleared when the view model reports an error.
     */
    private var isProductPending = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ShopDetailsBinding =
            ShopDetailsBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The loading state shows until the first content state arrives; retry simply calls
        // loadData again.
        binding.stateFlipper.showLoadingState()
        binding.stateFlipper.setRetryMethod { catalogViewModel.loadData() }

        // activeOrdersController is created in onViewCreated, which runs before onActivityCreated,
        // so it is initialized when the listener is set here.
        setupActiveOrdersListener()
        observeCartReset()
        observeCatalogState()
        observeAlerts()
        observeLoadError()
        observeTabSelection()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? FullScreenMenuListener)?.let {
            fullScreenMenuListener = it
        }
    }

    override fun onStart() {
        super.onStart()

        // Returns early only when there is no parent fragment.
        val parent = parentFragment as MainFragment? ?: return

        // Snaps the strip without animation, 100 ms later, so the nearest category chip is
        // centred.
        scrollCategoriesTo(false)

        firstVisiblePosition = parent.getCategoriesPosition()
    }

    override fun onStop() {
        super.onStop()

        val parent = parentFragment as MainFragment? ?: return

        // The menu offset and list positions are handed to the parent so they survive this
        // fragment's view.
        parent.setMenuScrollY(menuScrollY)

        parent.setCategoriesPosition(categoriesAdapter.count())

        parent.setCategoryIndex(firstVisiblePosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stateFlipper.addSystemInsetsPadding()
        // Removes any window-insets listener from the header root, leaving inset padding to the
        // one added on stateFlipper above.
        ViewCompat.setOnApplyWindowInsetsListener(binding.header.root, null)

        // A vertical snap preference of -1 is SNAP_TO_START in LinearSmoothScroller, aligning the
        // target row with the top of the list.
        smoothScroller = object : StartAlignedSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int {
                return -1
            }
        }
        topInset = context.getScreenHeight()
        bottomInset = context.getScreenWidth()
        activeOrdersController = ActiveOrdersController(binding, router, viewLifecycleOwner, catalogViewModel)

        // The adapters and snap helper must exist before content arrives, because setCategories
        // uses them; the content observer is registered later, in onActivityCreated.
        setupAddress()
        setupPanelListener()
        setupProductsList()
        setupPromoSlides()
        setupStoryHint()
    }

    /**
     * Flattens STORY items across all slides in slide order, the same order indexOfStorySlide
     * counts in, so the index handed to StoryFragment points into this list. Example: slides [A:
     * news, s1] and [B: s2] give [s1.id, s2.id], and tapping s2 gives index 1.
     */
    private fun getStorySlideIds(): List<Int> {
        val storySlideIds = mutableListOf<Int>()
        promoSlides.forEach {
            val slideItems = it.content.filter { it.type == PromoSlide.ContentType.STORY }.toList()
            storySlideIds.addAll(slideItems.map { it.id })
        }
        return storySlideIds
    }

    private fun observeCatalogState() {
        catalogViewModel.contentLiveData.observe(viewLifecycleOwner) { state ->
            binding.stateFlipper.applyResultState(state)
            if (state is ResultState.Success) {
                // promoSlides is replaced before the slide adapter is refilled, so taps on new
                // slides are looked up in the new list.
                promoSlides = state.data.promoSlides
                setCategories(state.data.categories)
                setPromoSlides(state.data.promoSlides)
            }
        }
    }

    private fun observeLoadError() {
        // Each event is handled once: marking it consumed keeps a redelivered event from showing
        // the snackbar again, for example when the view is recreated.
        catalogViewModel.removeResultState.observe(viewLifecycleOwner) { event ->
            if (!event.consumed()) {
                event.markConsumed(true)
                if (event is ViewState.ErrorState) {
                    var message = event.throwable.getErrorMessage()
                    // Falls back to the generic internet error text when the throwable yields no
                    // message.
                    if (message == null) {
                        message = getString(R.string.error_internet_message)
                    }
                    // The snackbar is shown in the parent view's snackbar container; with no
                    // parent view or container nothing is shown.
                    parentFragment?.view?.findViewById<ViewGroup>(R.id.snackbar_container)
                            ?.showSnackbar(message)
                    isProductPending = false
                }
            }
        }
    }

    private fun observeAlerts() {
        catalogViewModel.categoriesLiveData.observe(viewLifecycleOwner) { alerts ->
            binding.detailsLayout.isGone = alerts.isEmpty()
            binding.detailsLayout.removeAllViews()
            alerts.forEach {
                AlertBinder.bind(it, binding.detailsLayout)
            }
        }
    }

    private fun observeTabSelection() {
        navBarEvents.tabSelected.observe(viewLifecycleOwner) {
            // Reselecting the tab with this name scrolls both lists to their start, selects the
            // first chip and expands the app bar.
            if (it == "CatalogFragment") {
                binding.firstList.smoothScrollToPosition(0)
                binding.secondList.smoothScrollToPosition(0)
                categoriesAdapter.selectPosition(0)
                binding.appBarLayout.setExpanded(true)
            }
        }
    }

    private fun observeCartReset() {
        catalogViewModel.cityLiveData.observe(viewLifecycleOwner) {
            // Only a posted change reloads; the initial null value does nothing.
            it?.let {
                catalogViewModel.loadData()
            }
        }
    }

    private fun setupAddress() {
        // The header is rebound on every address emission.
        catalogViewModel.addressLiveData.observe(viewLifecycleOwner) { shippingAddress ->
            AddressBinder.bind(
                    shippingAddress,
                    binding.header.image,
                    binding.header.subtitle,
                    binding.header.title
            )
        }

        binding.header.root.setOnClickListener { onAddressClick(it) }
    }

    private fun setupPanelListener() {
        binding.contentLayout.setOnLongClickListener { onPanelLongClick(it) }
        // One-element array shared by all calls of the touch lambda; it keeps the previous action
        // so ACTION_UP ends a drag only after a MOVE.
        val lastAction = intArrayOf(MotionEvent.ACTION_MOVE)
        binding.contentLayout.setOnTouchListener { view, event ->
            onPanelTouch(view, event, lastAction)
        }
        binding.contentLayout.setOnClickListener { onPanelClick(it) }
    }

    private fun setupActiveOrdersListener() {
        // The grid's bottom margin follows the active-orders bar: the bar's height dimension while
        // shown, 0 while hidden.
        activeOrdersController.setListener { isShown ->
            binding.firstList.setBottomMargin(
                    if (isShown) resources.getDimensionPixelSize(R.dimen.active_orders_height) else 0
            )
        }
    }

    private fun setupProductsList() {
        val productActionListener = object : ProductActionListener {
            override fun onItemClick(product: Product) {
                openProduct(product)
            }

            // Removal goes through onProductClicked, which decides between direct removal and the
            // cart-line picker.
            override fun onRemoveClick(product: Product) {
                onProductClicked(product.id)
            }

            override fun onAddClick(product: Product) {
                analytics.logAddFromCatalog(product.id, product.title.toString())

                onAddProduct(product)
            }
        }

        gridProductsAdapter = ProductGridAdapter(
                catalogViewModel.cartHolder, viewLifecycleOwner, productActionListener
        )

        binding.secondList.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.secondList.adapter = categoriesAdapter
        // With no item animator, selection changes on the strip redraw without change animations.
        binding.secondList.itemAnimator = null
        categoriesSnapHelper =
                CenterSnapHelper().apply { attachToRecyclerView(binding.secondList) }
        // The first chip is selected before any content exists, so the strip has a selection as
        // soon as items arrive.
        categoriesAdapter.selectPosition(0)

        binding.firstList.itemAnimator = null
        // No layout manager is set here; setupProductGrid assigns it when content arrives.
        binding.firstList.adapter = gridProductsAdapter
    }

    private fun setupPromoSlides() {
        promoSlidesAdapter = PromoSlideAdapter { onSlideClick(it) }
        binding.thirdList.addItemDecoration(
                SpacingItemDecoration(dpToPx(4), dpToPx(16), dpToPx(16))
        )

        binding.thirdList.layoutManager  = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.thirdList.adapter = promoSlidesAdapter
    }

    // Shows the start banner story once; the address hint follows when the story closes.
    private fun setupStoryHint() {
        // The flag is set before anything opens, so later view creations in the same launch state
        // skip the story and the hint path.
        if (AppLaunchState.getInstance().isStoryShown()) return
        AppLaunchState.getInstance().setStoryShown(true)

        if (startBannerRepository.startBanner() != null) {
            router.openFragment(StoryFragment.newInstanceWithoutStories())
            // The "story" result listener is cleared on its first result, so the address hint
            // follows one story close only.
            router.setResultListener("story", viewLifecycleOwner) { _, _ ->
                router.clearResultListener("story")
                showAddressHint()
            }
        } else {
            showAddressHint()
        }
    }

    private fun showAddressHint() {
        // The animator is constructed only while the hint flag is unset, and it gets the
        // activity's lifecycleScope rather than one tied to this view.
        if (!AppLaunchState.getInstance().isAddressHintShown()) {
            HomeAddressAnimator(
                    requireActivity(),
                    binding,
                    requireActivity().lifecycleScope,
                    catalogViewModel.shippingAddress,
                    homeAddressAnimationInfo
            )
        }
    }

    private fun onProductClicked(productId: Int) {
        // Collects every cart line of this product. Exactly one line is removed directly with its
        // own modifiers; zero or several lines open the picker. Example: the same dish added twice
        // with different modifiers gives two lines, so the picker opens.
        val categoryItems = catalogViewModel.cartHolder.getCartData().cart.items

        val productItems = categoryItems.filter { it.productId == productId }

        if (productItems.size == 1) {
            catalogViewModel.removeFromCart(productId, productItems.first().selectedModifiers())
        } else {
            val newInstance = SelectCartItemFragment.newInstance(productId)

            newInstance.show(childFragmentManager, null)
        }
    }

    private fun openProduct(item: Product) {
        analytics.logOpenDetailFromCatalog(item.id.toString(), item.title.toString())
        // A product without a category id opens its sheet with category 0.
        val categoryId = item.categoryId ?: 0
        val newInstance = ProductSheetFragment.newInstanceByIds(item.id, categoryId)

        router.openFragment(newInstance)
    }

    private fun onAddProduct(item: Product) {
        // Products with modifier categories go through the modifier dialog; others have their
        // quantity updated straight away.
        isProductPending = true

        if (item.modifierCategories.isNotEmpty()) {
            ModifierDialog.newInstance(item).show(childFragmentManager, null)
        } else {
            catalogViewModel.updateQuantity(item.id)
        }
    }

    private fun onAddressClick(view: View) {
        // Anonymous users get the delivery tabs screen; signed-in users get the address picker
        // without a back button.
        if (authRepository.isAnonymous()) {
            router.openFragment(DeliveryTabsFragment.newInstance())
        } else {
            router.openFragment(AddressPickerFragment.newInstance(backButtonEnabled = false))
        }
    }

    private fun onSlideClick(slideItem: PromoSlide.ItemContent) {
        // NEWS opens promo details by id; STORY opens the story viewer over every story item with
        // the tapped one's index; other types do nothing.
        when (slideItem.type) {
            PromoSlide.ContentType.NEWS -> {
                router.openFragment(PromoDetailFragment.newInstanceWithPromoId(slideItem.id))
            }
            PromoSlide.ContentType.STORY -> {
                router.openFragment(
                        StoryFragment.newInstance(getStorySlideIds(), indexOfStorySlide(slideItem))
                )
            }
            else -> {}
        }
    }

    private fun indexOfStorySlide(slideItem: PromoSlide.ItemContent): Int {
        // Builds the same flattened STORY list as getStorySlideIds, then finds the tapped item by
        // identity (===), so only an object from the current promoSlides matches; anything else
        // returns -1. Example: with stories [s1, s2], tapping s2 returns 1.
        val slideItems = promoSlides.fold(mutableListOf<PromoSlide.ItemContent>()) { acc, item ->
            return@fold acc.apply {
                acc.addAll(item.content.filter { it.type == PromoSlide.ContentType.STORY })
            }
        }

        var index = 0

        for (slideItem1 in slideItems) {
            if (slideItem === slideItem1) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Category and product rows are built once per full rebuild. A reload triggered by a city
     * change keeps shouldRebuildCategories true, so the new content is rebuilt. While the flag is
     * false, the next content is skipped (the flag is then set back to true) and only the
     * deep-link observers are attached with empty lists.
     */
    private fun setCategories(categories: List<Category>) {
        // Only categories that have products go here, so strip positions, menu indices and
        // deep-link indices all skip empty categories.
        val correctedCategories = mutableListOf<Category>()
        val items = mutableListOf<ProductItems>()
        // The activity's product list is cleared first, and every product is then appended one by
        // one in category order, so a product card opened by ids can page through them.
        categoriesViewModel.products = emptyList()

        if (shouldRebuildCategories) {
            if (categories.isNotEmpty()) {
                selectedCategoryId = categories.firstOrNull()?.id ?: 0
            }

            for (category in categories) {
                // Every category gets a header row in the grid, even an empty one, so grid
                // positions and strip positions differ and are matched by category id.
                items.add(ProductItems.CategoryItem(category))
                category.products.forEach {
                    // The category id is written onto each product so openProduct and later
                    // lookups can find its category.
                    it.categoryId = category.id
                    items.add(ProductItems.ProductItem(it to ProductStates.default))
                    categoriesViewModel.products = categoriesViewModel.products + it
                }

                if (category.products.isNotEmpty()) {
                    correctedCategories.add(category)
                }
            }
            categoriesAdapter.submitItems(correctedCategories)
            applyCategoriesPadding(correctedCategories)
            scrollCategoriesTo(false)
            setupProductGrid(items)

            observeCategoryScroll(correctedCategories)
            categoriesAdapter.setOnCategorySelectedListener { id ->
                analytics.logHorizontalMenuClick(id.toString())

                animateToCategory(correctedCategories, id)
            }

            // The parent menu gets the drag and release handlers, the non-empty categories and the
            // shown-state setter; its selection callback passes an index into correctedCategories.
            fullScreenMenuListener?.bindMenu(
                    ::onDrag,
                    ::onActionUp,
                    correctedCategories,
                    ::setIsShownMenu
            ) {
                // The strip, the grid and the panel are all moved for a menu choice: chip selected
                // and scrolled into view, grid faded to the category, panel slid back.
                categoriesAdapter.selectPosition(it)

                binding.secondList.scrollToPosition(it)
                animateToCategory(correctedCategories, correctedCategories[it].id)

                collapsePanel()
            }
        } else {
            shouldRebuildCategories = true
        }
        // Runs on both branches, so deep links are observed even when the content rebuild is
        // skipped.
        observeDeepLink(categoriesViewModel.deepLinks, correctedCategories, items)
    }

    private fun onDrag(eventRawY: Float) {
        val panel = binding.contentLayout
        // Centres the panel on the finger. Example: raw y 900, panel height 400, container top 100
        // gives 900 - 200 - 100 = 600, then clamped to [panelMinY, panelMaxY].
        val newTranslationY = eventRawY - panel.height / 2 - containerTopOnScreen
        panel.y = min(max(newTranslationY, panelMinY), panelMaxY)
        // Fraction of the drag range covered, from 0 at rest to 1 at the bottom; with bounds 0 and
        // 1600 and y 600 it is 0.375.
        val progress = (panel.y - panelMinY) / (panelMaxY - panelMinY)

        fullScreenMenuListener?.dragMenu(
                panelMinY + containerTopOnScreen, progress, categoriesAdapter.count()
        )
        // The panel fades at twice the drag rate and is fully transparent from halfway down; at
        // progress 0.375 alpha is 1 - 0.75 = 0.25.
        panel.alpha = 1 - min(1f, 2 * ((panel.y - panelMinY) / (panelMaxY - panelMinY)))
    }

    private fun setPromoSlides(slides: List<PromoSlide>) {
        promoSlidesAdapter.submitItems(slides)
        binding.thirdList.isVisible = slides.isNotEmpty()
        val params = binding.detailsLayout.layoutParams as CollapsingToolbarLayout.LayoutParams
        // The alerts container's top margin is 230 dp when the slide row is visible and 60 dp when
        // it is hidden.
        params.topMargin = if (slides.isNotEmpty()) {
            dpToPx(230)
        } else {
            dpToPx(60)
        }
        binding.detailsLayout.layoutParams = params
    }

    private fun onActionUp(eventRawY: Float) {
        // A closed menu opens with a shorter drag than a shown one needs to stay open. Example:
        // bounds 0 and 1600 give a threshold of 400 with threshold 4 and 800 with threshold 2.
        val threshold = if (isMenuShown) 2 else 4
        val shouldOpen = (eventRawY - binding.contentLayout.height / 2 - containerTopOnScreen) > (panelMinY + panelMaxY) / threshold

        fullScreenMenuListener?.animateMenu(
                panelMinY + containerTopOnScreen, shouldOpen, categoriesAdapter.count()
        )
        // Below the threshold the menu animates closed and the panel slides back; above it the
        // panel stays where it was dropped.
        if (!shouldOpen) {
            collapsePanel()
        }
    }

    private fun collapsePanel() {
        // Returns when the fragment is not attached, since the menu callback can call this at any
        // time.
        if (!isAttached()) return

        val startY = binding.contentLayout.y

        val slideDown = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Interpolates from the current y back to panelMinY over 300 ms, so the panel
                // returns from wherever it was dropped.
                binding.contentLayout.y =
                        panelMinY + (startY - panelMinY) * (1 - interpolatedTime)
            }
        }.apply { duration = 300L }

        slideDown.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Restoring full alpha and re-enabling drag capture only at the end means
                        // the next touch measures bounds from the resting position.
                        binding.contentLayout.alpha = 1f
                        canCaptureDrag = true
                    }
                }
        )

        binding.contentLayout.startAnimation(slideDown)
        // After a collapse, a long press opens the menu and hides the top message without sliding
        // the panel out.
        binding.contentLayout.setOnLongClickListener {
            fullScreenMenuListener?.animateMenu(
                    panelMinY + containerTopOnScreen, true, categoriesAdapter.count()
            )
            fullScreenMenuListener?.hideTopMessage()
            return@setOnLongClickListener true
        }
    }

    private fun hidePanel() {
        // The menu is prepared before the slide so it is in place while the panel moves to
        // panelMaxY and becomes transparent.
        fullScreenMenuListener?.prepareMenu(categoriesAdapter.count())

        val startY = binding.contentLayout.y

        val slideUp = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                binding.contentLayout.y = startY + (panelMaxY - startY) * interpolatedTime
            }
        }.apply { duration = 300L }

        slideUp.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.contentLayout.alpha = 0f
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                    override fun onAnimationStart(animation: Animation?) {

                    }
                }
        )

        binding.contentLayout.startAnimation(slideUp)
    }

    private fun setIsShownMenu(isShown: Boolean) {
        isMenuShown = isShown
    }

    /**
     * A tap opens the menu, hides its top message and slides the panel out.
     */
    private fun onPanelClick(view: View) {
        fullScreenMenuListener?.animateMenu(
                containerTopOnScreen + panelMinY, true, categoriesAdapter.count()
        )
        fullScreenMenuListener?.hideTopMessage()

        hidePanel()
    }

    private fun onPanelLongClick(view: View): Boolean {
        fullScreenMenuListener?.animateMenu(
                containerTopOnScreen + panelMinY, true, categoriesAdapter.count()
        )
        fullScreenMenuListener?.hideTopMessage()

        hidePanel()
        // Returns false, leaving the long press unconsumed.
        return false
    }

    // Captures the drag bounds on the first touch, follows the finger while moving and settles on release.
    private fun onPanelTouch(view: View, event: MotionEvent, lastAction: IntArray): Boolean {
        // Bounds are captured only while canCaptureDrag is set, which collapsePanel restores when
        // its animation ends.
        if (event.action == MotionEvent.ACTION_DOWN && canCaptureDrag) {
            val position = IntArray(2)
            binding.coordinatorLayout.getLocationOnScreen(position)
            containerTopOnScreen = position[1]
            containerHeight = binding.coordinatorLayout.height
            panelMinY = binding.contentLayout.y
            panelMaxY = binding.contentLayout.y + containerHeight
            canCaptureDrag = false
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            fullScreenMenuListener?.prepareMenu(categoriesAdapter.count())
            // Once the finger moves, the long press is replaced with one that does nothing, so
            // holding during a drag cannot trigger the open-and-hide path.
            binding.contentLayout.setOnLongClickListener { false }
            onDrag(event.rawY)
        }
        // ACTION_UP after a MOVE settles the drag and consumes the event; an UP right after DOWN
        // falls through and returns false, so the view's own click handling still runs.
        if (event.action == MotionEvent.ACTION_UP && lastAction[0] == MotionEvent.ACTION_MOVE) {
            onActionUp(event.rawY)
            return lastAction[0] == MotionEvent.ACTION_MOVE
        }
        // Records the action for the next call, so a later ACTION_UP can tell whether a MOVE came
        // before it.
        lastAction[0] = event.action
        return false
    }

    private fun applyCategoriesPadding(items: List<Category>) {
        categoriesAdapter.submitItems(items)

        fun calculatePadding() {
            val layout = FrameLayout(requireContext())
            // Pads both sides by half of the space left beside the narrower of the first and last
            // chips, so either end chip can be centred by the snap helper. Example: strip width
            // 1080, first chip 200 and last chip 300 give max(440, 390) = 440.
            val initialPadding = Math.max(
                    (binding.secondList.width - categoriesAdapter.measureFirstItemWidth(layout)) / 2,
                    (binding.secondList.width - categoriesAdapter.measureLastItemWidth(layout)) / 2
            )
            binding.secondList.setPadding(
                    initialPadding,
                    binding.secondList.paddingTop,
                    initialPadding,
                    binding.secondList.paddingBottom
            )
        }

        // The width is only valid after layout; otherwise the padding waits for the next layout
        // pass, and the listener removes itself so it runs once.
        if (binding.secondList.isLaidOut && !binding.secondList.isLayoutRequested) {
            calculatePadding()
        } else {
            binding.secondList.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            calculatePadding()
                        }
                    }
            )
        }
    }

    private fun animateToCategory(items: List<Category>, id: Int) {
        // Collapses the app bar and fades the grid out for 200 ms; the jump happens while the grid
        // is invisible, then the grid fades back in.
        binding.appBarLayout.setExpanded(false)
        val alphaIn = AlphaAnimation(0f, 1f).apply { duration = 200L }
        val alphaOut = AlphaAnimation(1f, 0f).apply { duration = 200L }

        alphaOut.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Stores the category's strip index in the parent and posts the jump to
                        // run after the current frame; an id not in the list skips the jump but
                        // still fades the grid back in.
                        items.forEachIndexed { index, category ->
                            if (category.id == id) {
                                (parentFragment as MainFragment?)?.setCategoriesPosition(index)
                                binding.firstList.post { scrollToCategory(id) }
                            }
                        }
                        binding.firstList.startAnimation(alphaIn)
                    }
                }
        )

        binding.firstList.startAnimation(alphaOut)
    }

    private fun scrollCategoriesTo(isSmooth: Boolean) {
        // Runs snapCategories 100 ms later on the main looper.
        handler.postDelayed(
                { snapCategories(isSmooth) }, 100L
        )
    }

    private fun snapCategories(isSmooth: Boolean) {
        // Checked because the call runs later through the handler, when the view may already be
        // gone.
        if (::categoriesSnapHelper.isInitialized && isAttached()) {
            // Distance from the item nearest the centre to the strip's centre, applied smoothly or
            // at once.
            val snapDistance = categoriesSnapHelper.calculateDistanceToCenter(binding.secondList.layoutManager)

            if (snapDistance != null) {
                if (isSmooth) {
                    binding.secondList.smoothScrollBy(snapDistance[0], snapDistance[1])
                } else {
                    binding.secondList.scrollBy(snapDistance[0], snapDistance[1])
                }
            } else {
                binding.secondList.smoothScrollToPosition(categoriesAdapter.count())
            }
        }
    }

    private fun scrollToCategory(id: Int) {
        // Targets one past the position the adapter reports for the category, with the category
        // offset dimension as the top offset.
        val position = gridProductsAdapter.getCategoryPosition(id) + 1
        val space = resources.getDimensionPixelSize(R.dimen.category_scroll_offset)

        // Blocks strip reselection until the grid goes idle or is dragged, so rows passed on the
        // way do not change the chip.
        isAutoScrollAllowed = false

        smoothScroller?.targetPosition = position

        // The layout manager type follows the grid-mode preference.
        if (preferencesStorage.isGridMode()) {
            (binding.firstList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, space)
        } else {
            (binding.firstList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, space)
        }

        // Stored so that setupProductGrid can restore this position after a rebuild.
        targetPosition = position
        scrollDistance = space
        selectedCategoryId = id

        scrollCategoriesTo(true)
    }

    private fun setupProductGrid(products: List<ProductItems>) {
        // The builder returns a pair: the adapter items first and the layout manager second.
        val builder = GridLayoutBuilder.buildGridItems(requireContext(), products)
        binding.firstList.layoutManager = builder.second

        gridProductsAdapter.setProducts(builder.first, products.size)
        // The cast needs the builder's layout manager to be a GridLayoutManager; the saved target
        // and offset are then reapplied.
        val layoutManager = (binding.firstList.layoutManager) as GridLayoutManager
        layoutManager.scrollToPositionWithOffset(targetPosition, scrollDistance)
    }

    private fun observeDeepLink(
            deepLinkActionLiveData: MutableLiveData<DeepLinkAction>,
            correctedCategories: List<Category>,
            productsWrapped: MutableList<ProductItems>
    ) {
        deepLinkActionLiveData.observe(viewLifecycleOwner) { action ->
            if (action == null) return@observe

            correctedCategories.forEach { category ->
                category.products.forEach {
                    it.categoryId = category.id
                    productsWrapped.add(ProductItems.ProductItem(it to ProductStates.default))
                    categoriesViewModel.products = categoriesViewModel.products + it
                }
            }

            if (action is DeepLinkAction.CatalogSpecific) {
                // An unknown category id falls back to the first category.
                var selectedIndex =
                        correctedCategories
                                .indexOfFirst { it.id == action.categoryId }
                                .takeIf { it >= 0 } ?: 0

                if (selectedIndex < 0 || selectedIndex >= correctedCategories.size) {
                    selectedIndex = 0
                }

                categoriesAdapter.selectPosition(selectedIndex)
                binding.secondList.scrollToPosition(selectedIndex)

                // The grid moves only when the link carries a category id; the strip selection
                // happens either way.
                action.categoryId?.let { animateToCategory(correctedCategories, it) }
            }

            if (action is DeepLinkAction.Product) {
                // Opens the first row matching the product id, if it is a product row.
                val found =
                        productsWrapped.firstOrNull { it.matches(action.productId) }
                if (found is ProductItems.ProductItem) {
                    openProduct(found.value.first)
                }
            }

            // Resetting to null makes each link act once, even if the observer is attached again
            // later.
            deepLinkActionLiveData.value = null
        }
    }

    private fun observeCategoryScroll(categories: List<Category>) {
        binding.firstList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> isAutoScrollAllowed = true
                            RecyclerView.SCROLL_STATE_DRAGGING -> isAutoScrollAllowed = true
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // Keeps scrollDistance tracking the offset from the last programmatic jump
                        // as the grid moves.
                        scrollDistance -= dy

                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisible = layoutManager.findFirstVisibleItemPosition()
                        val categoryId = gridProductsAdapter.getCategoryIdAt(firstVisible)

                        firstVisiblePosition = firstVisible

                        // The strip follows only at a category boundary. Example: first visible
                        // row in category 7 while 5 is selected sets 5 to 7 and selects and snaps
                        // the chip with id 7; a row with no category sets 0, which matches only a
                        // category whose id is 0.
                        if (categoryId == null || categoryId != selectedCategoryId) {
                            if (isAutoScrollAllowed) {
                                selectedCategoryId = categoryId ?: 0
                                categories.forEachIndexed { index, item ->
                                    if (item.id == selectedCategoryId) {
                                        categoriesAdapter.selectPosition(index)
                                        scrollCategoriesTo(true)
                                    }
                                }
                            }
                        }
                    }
                }
        )
    }

    override fun onItemsChanged(productId: Int, selectedModifiers: List<SelectedModifier>) {
        // Passes the product id and the chosen modifiers to updateQuantity.
        catalogViewModel.updateQuantity(productId, selectedModifiers)
    }

    override fun onProductChosen(item: CartProduct) {
        // Removes the chosen cart line together with its own modifiers.
        catalogViewModel.removeFromCart(item.productId, item.selectedModifiers())
    }

}
