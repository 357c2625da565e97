/*
 * Shows one or more products in a bottom sheet that pages sideways through them. The arguments
 * pick the mode: a single Parcelable product (optionally a gift with a quantity), or product and
 * category ids looked up in the product list of the activity-scoped HomeViewModel, which the pager
 * then loops through. onViewCreated sets up the sheet before the pager. A coroutine then opens the
 * sheet once the current page exists, and each page change rebinds the sheet's collapsed view, the
 * favorite button's LiveData and product-view analytics. Every close action here hides the sheet,
 * and its hidden-state callback navigates back.
 */
package com.telvavik.yakitoriya.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics2
import app.base.DrawableIds
import app.base2.NavigationBlockable
import app.binding.PagerScreenBinding
import app.home.HomeViewModel
import app.input.ScreenType
import app.preferences.AppPreferences
import app.product.FavoriteState
import app.product.ProductSheetFragmentBase
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.telvavik.yakitoriya.utils.getParcelableCompat
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductSheetFragment :
    ProductSheetFragmentBase<PagerScreenBinding>(),
    NavigationBlockable {


    /**
     * Scoped to the hosting activity, so the id-based mode reads the same product list the
     * activity already holds.
     */
    private val viewModel: HomeViewModel by activityViewModels<HomeViewModel>()

    @Inject
    lateinit var analytics: Analytics2

    @Inject
    lateinit var experiments: AppPreferences

    override fun getScreenType(): ScreenType {
        return ScreenType.PRODUCT
    }

    // region products

    private val isGiftLazy = lazy {
        // Only newGiftInstance puts this key, so the other factories yield false.
        arguments?.getBoolean("EXTRA_IS_GIFT") ?: false
    }

    private val isGift by isGiftLazy

    private val quantityLazy = lazy {
        // Bundle.getInt returns 0 for a missing key, so non-gift sheets pass quantity 0 to each
        // page.
        arguments?.getInt("EXTRA_QUANTITY") ?: 0
    }

    private val quantity by quantityLazy

    private lateinit var products: List<Product>
    private lateinit var adapter: ProductPagerAdapter

    companion object ProductSheetFactory {

        /**
         * @param productId id товара
         * @param categoryId категория
         *
         * Открыть товар по id и категории
         **/
        fun newInstanceByIds(
            productId: Int,
            categoryId: Int
        ): ProductSheetFragment {
            // Opens the sheet in looping mode: setupViewPager finds the matching product in
            // viewModel.products and starts the pager there.
            return ProductSheetFragment().apply {
                arguments = bundleOf(
                    "product_id" to productId,
                    "category_id" to categoryId
                )
            }
        }

        /**
         * @param product товар
         *
         * Открыть товар
         **/
        fun newInstance(
            product: Product
        ): ProductSheetFragment {
            // Opens the sheet in single-page mode: the pager holds just this product and never
            // loops.
            return ProductSheetFragment().apply {
                arguments = bundleOf(
                    "product" to product
                )
            }
        }

        fun getInstance(product: Product): ProductSheetFragment = newInstance(product)

        fun getGiftInstance(product: Product, maxQuantity: Int): ProductSheetFragment =
            newGiftInstance(product, maxQuantity)

        /**
         * Same single-product sheet as newInstance, with the gift flag and maximum quantity passed
         * on to the page fragment.
         */
        fun newGiftInstance(product: Product, maxQuantity: Int): ProductSheetFragment {
            return ProductSheetFragment().apply {
                arguments = bundleOf(
                    "product" to product,
                    "EXTRA_QUANTITY" to maxQuantity,
                    "EXTRA_IS_GIFT" to true,
                )
            }
        }
    }

    private fun setupViewPager() {

        val directProduct: Product? = arguments
            ?.getParcelableCompat("product", Product::class.java)

        // The product argument wins over the ids, so a bundle holding both shows only that one
        // product.
        products = if (directProduct != null) {
            listOf(directProduct)
        } else {
            viewModel.products
        }

        val startIndex = if (directProduct != null) {
            0
        } else {
            val productId = (arguments ?: throw IllegalStateException()).getInt("product_id")
            val categoryId = (arguments ?: throw IllegalStateException()).getInt("category_id")
            // If no product matches both ids, indexOfFirst gives -1, so the start position becomes
            // products.size * 100 - 1, which getRealPosition maps to the last product.
            products.indexOfFirst { product ->
                product.id == productId && product.categoryId == categoryId
            }
        }

        adapter = ProductPagerAdapter(this)

        binding.pager.adapter = adapter


        // при смене страницы обновляем шторку, состояние избранного и аналитику
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The page fragment may not exist yet, so the null-safe calls can skip the sheet and
            // favorite updates, while analytics is still sent for the real product.
            override fun onPageSelected(position: Int) {
                behavior.collapsedView = adapter.getItemFragmentAt(position)?.productCardView
                adapter.getItemFragmentAt(position)?.productState?.let { data ->
                    observeState(data)
                }
                // Position is the virtual pager index, so it is reduced to the list index before
                // the products lookup.
                analytics.trackProductView(products[adapter.getRealPosition(position)])
            }
        })

        if (directProduct == null) {
            // стартуем с количество циклов * количество продуктов + позиция продукта
            val actualIndex = products.size * 100 + startIndex
            // Example: 3 products with the match at index 1 start at 301, and 301 % 3 = 1. Because
            // behavior is read in onPageSelected, setupBottomSheet must run before this.
            binding.pager.setCurrentItem(actualIndex, false)
        }
        // Keeps one page on each side alive, so neighbouring fragments and their refs exist before
        // the user swipes to them.
        binding.pager.offscreenPageLimit = 1
    }

    private inner class ProductPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Keyed by virtual pager position. Weak references let destroyed page fragments be
         * collected, so a lookup can return null even for a position that was created.
         */
        private val fragmentRefs = LinkedHashMap<Int, WeakReference<ProductFragment>>()

        /**
         * Int.MAX_VALUE gives the multi-product pager an effectively endless loop; a single
         * product gets one fixed page.
         */
        override fun getItemCount() = when {
            products.isEmpty() -> 0
            products.size == 1 -> 1
            else -> Int.MAX_VALUE
        }

        override fun createFragment(position: Int): Fragment {

            return ProductFragment.Factory.newInstance(
                product = products[getRealPosition(position)],
                isGift = isGift,
                quantity = quantity
            ).also {
                // Records the fragment under its pager position so the sheet can later reach the
                // page's card view, favorite state and refreshProduct.
                fragmentRefs[position] = WeakReference(it)
            }
        }

        fun getItemFragmentAt(position: Int): ProductFragment? {
            return fragmentRefs[position]?.get()
        }

        fun getRealPosition(position: Int): Int {
            // Maps a virtual index back to the list, e.g. position 305 with 3 products gives 2.
            // The single-item case returns 0 directly.
            return if (itemCount == 1) 0 else (position % products.size)
        }
    }

    // endregion

    // region behavior

    private lateinit var behavior: CustomBottomSheetBehavior

    /**
     * Holds the LiveData currently being observed so that observeState can detach it when another
     * page takes over.
     */
    private var stateData: LiveData<FavoriteState>? = null

    /**
     * Does not navigate directly: hiding the sheet fires onStateChanged, which calls
     * router.goBack().
     */
    fun dismiss() {
        // 5 — шторка скрыта
        behavior.state = 5
    }

    override fun onDestroy() {
        // Sends an empty result under this key, so any listener registered for it hears that the
        // product sheet is gone.
        setFragmentResult("com.telvavik.yakitoriya.ui.catalog.req_product_card", Bundle())
        super.onDestroy()
    }

    private var pendingItems: Set<Any> = emptySet()

    private fun setupBottomSheet() {
        behavior = CustomBottomSheetBehavior.from(binding.container)
        behavior.isHideable = true
        behavior.skipCollapsed = true
        behavior.state = 5

        viewLifecycleOwner.lifecycleScope.launch {
            // The short delay lets this code run after setupViewPager has assigned the adapter, and
            // the loop below waits until the pager has created the current page. The sheet then
            // opens from the hidden state it was just given.
            delay(50)
            // 3 — шторка раскрыта
            behavior.state = 3
            // Polls until the current page has a binding. The loop ends with the view lifecycle
            // scope if that never happens.
            while (adapter.getItemFragmentAt(binding.pager.currentItem)?.hasBinding() != true) {
                delay(50)
            }
            // Repeats the onPageSelected work for the first page, which may not have existed when
            // the pager first selected it.
            behavior.collapsedView = adapter.getItemFragmentAt(binding.pager.currentItem)?.productCardView
            adapter.getItemFragmentAt(binding.pager.currentItem)?.productState?.let { data ->
                observeState(data)
            }
        }

        behavior.addBottomSheetCallback(object : CustomBottomSheetBehavior.BottomSheetCallback {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == 5) {
                    // Every dismissal path ends here, so leaving the screen depends on the sheet
                    // reaching the hidden state.
                    router.goBack()
                    for (item in pendingItems) {
                        throw NullPointerException()
                    }
                }
            }
        })
    }

    // endregion

    // region content

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PagerScreenBinding {
        return PagerScreenBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root by the system insets so the sheet is not drawn under the system bars.
        binding.root.addSystemInsetsPadding()
        setupBottomSheet()
        setupViewPager()

        // The favorite button lives in this fragment's layout but acts on the current page's
        // fragment. If that fragment has been collected, the tap does nothing.
        binding.primaryImage.setOnClickListener(::onFavoriteClicked)

        binding.secondaryImage.setOnClickListener(::onCloseButtonClicked)

        binding.root.setOnClickListener(::onRootClicked)
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        // Returns true to consume back. The actual navigation comes later, from the hidden-state
        // callback.
        return true
    }

    private fun onFavoriteClicked(view: View) {
        adapter.getItemFragmentAt(binding.pager.currentItem)?.refreshProduct()
    }

    private fun onCloseButtonClicked(view: View) {
        dismiss()
    }

    private fun onRootClicked(view: View) {
        dismiss()
    }

    private fun applyFavoriteState(state: FavoriteState) {
        if (state.isFavorite) {
            binding.primaryImage.setImageResource(DrawableIds.favoriteActive)
        } else {
            binding.primaryImage.setImageResource(DrawableIds.favoriteInactive)
        }
        // Blocks taps while the state is loading or a change is in flight, so a second toggle
        // cannot start mid-change.
        binding.primaryImage.isEnabled = !state.loadingValue && !state.changingValue
        // INVISIBLE, not GONE, so the button keeps its space when favorites are disabled.
        binding.primaryImage.visibility = if (state.enabled) View.VISIBLE else View.INVISIBLE

        binding.progress.visibility = if (state.changingValue) View.VISIBLE else View.GONE
    }

    private fun observeState(data: LiveData<FavoriteState>) {
        // Detaches the previous page's observer so that only the current page drives the favorite
        // button.
        stateData?.removeObservers(viewLifecycleOwner)
        stateData = data
        data.observe(viewLifecycleOwner) { state ->
            applyFavoriteState(state)
        }
        // Applies the value already held right away, so the button matches the new page without
        // waiting for the next emission.
        data.value?.let { state ->
            applyFavoriteState(state)
        }
    }

    // endregion
}
