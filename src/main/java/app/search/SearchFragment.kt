/*
 * Runs the product search screen. Typed text goes to SearchViewModel, and its LiveData streams
 * move a state flipper between loading, error, empty and content states. When results arrive, the
 * recent-searches list is replaced by a two-column product grid, and later pages from the
 * paginator are appended to the same grid adapter. onViewCreated wires everything in a fixed
 * order, with observeViewModel last, so the lateinit adapters exist before any observer reads
 * them. Cart changes go through the view model's cartHolder, and the two listener methods at the
 * end take choices back from the modifier and cart-line sheets.
 */
package app.search

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.ProductStates
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.ui.product.ProductSheetFragment
import com.telvavik.yakitoriya.ui.search.SearchViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import app.analytics.Analytics2
import app.base2.BaseBindingFragment
import app.base.AddressAnimations
import app.base.StringRes
import app.binding.CheckoutBinding
import app.fragment.ItemsCallback
import app.fragment.ModifierDialog
import state.ViewState
import app.util.ErrorCodeUtils
import app.util.getErrorCode
import app.util.getErrorMessage
import app.util.getHostActivity
import app.util.showSnackbar
import cartselect.SelectCartItemFragment
import ui.catalog.ProductActionListener
import ui.catalog.ProductDiffCallback
import ui.catalog.ProductGridAdapter
import ui.catalog.ProductItems

class SearchFragment : Hilt_SearchFragment<CheckoutBinding>(),
    ItemsCallback,
    SelectCartItemFragment.Listener {

    companion object Factory {
        fun newInstance() = SearchFragment()
    }

    private val viewModel by viewModels<SearchViewModel>()
    /**
     * Assigned in setupProductsGrid. The observers in observeViewModel read it, so that setup must
     * run first or the lateinit access throws.
     */
    private lateinit var productsAdapter: ProductGridAdapter
    private lateinit var searchQueriesAdapter: TagAdapter
    /**
     * Not private and not assigned in this class. onCreate already uses it, so it must be set
     * before onCreate runs.
     */
    lateinit var analytics: Analytics2
    /**
     * Kept so onDestroyView can remove exactly the instance that was added to the activity window.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The keyboard's search key commits the text through onQueryTyped, while each keystroke uses
     * submitQuery. Returning true consumes the search action; any other action returns false and
     * gets the default handling.
     */
    private fun handleEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            viewModel.onQueryTyped(binding.searchInput.text.toString())


            getHostActivity()?.hideKeyboard()
            return true
        }
        return false
    }

    /**
     * Focus is taken away by the touch handlers and the layout listener in setupKeyboardListener,
     * so losing focus is the common route to hiding the keyboard.
     */
    private fun handleFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus)
            getHostActivity()?.hideKeyboard()
    }

    /**
     * Setting empty text fires afterTextChanged, which hides this button and submits the empty
     * query.
     */
    private fun clearSearchText(view: View) {
        binding.searchInput.setText("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logOpenSearch()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupKeyboardListener() {
        val rootView = requireActivity().window.decorView
        // Pixel jump in visible height that counts as the keyboard closing. With a previous height
        // of 1200, a new height of 1400 passes (1200 + 150 < 1400) and focus is cleared; 1300 does
        // not pass.
        val keyboardThreshold = 150
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private val visibleFrame = Rect()
            // Zero marks the first layout, which only records a baseline and never clears focus.
            private var lastHeight = 0

            override fun onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(visibleFrame)
                val height = visibleFrame.height()
                // The visible area grew noticeably, so the keyboard was hidden
                if (lastHeight != 0 && lastHeight + keyboardThreshold < height && hasBinding()) {
                    // Clearing focus triggers handleFocusChange, which hides the keyboard through
                    // the host activity.
                    binding.searchInput.clearFocus()
                }
                // Updated on every layout, so each check compares against the previous frame
                // rather than the first one.
                lastHeight = height
            }
        }

        // The listener is added to the activity window's view tree and is removed again when
        // this fragment's view is destroyed.
        keyboardLayoutListener = listener
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // Opens the keyboard on the search field as soon as the screen is set up.
        getHostActivity()?.showSoftKeyboard(binding.searchInput)

        // Touching the content moves focus to the flipper and hides the keyboard. Returning false
        // lets the view's own touch handling still run, so scrolling and clicks keep working.
        binding.stateFlipper.setOnTouchListener { v, event ->
            binding.stateFlipper.requestFocus()
            getHostActivity()?.hideKeyboard()
            false
        }
        // Same behaviour for the bottom area, again moving focus to the flipper.
        binding.bottomContainer.setOnTouchListener { v, event ->
            binding.stateFlipper.requestFocus()
            getHostActivity()?.hideKeyboard()
            false
        }
    }

    private fun setupQueriesList() {
        searchQueriesAdapter = TagAdapter(object : TagAdapter.TagListener {
            override fun onTagRemoved(query: String) {
                viewModel.saveRecentSearch(query)
            }

            // setText fires afterTextChanged, which submits the tapped query. The cursor is then
            // put at the end, or at 0 if the text is null.
            override fun onTagClicked(query: String) {
                getHostActivity()?.hideKeyboard()
                binding.searchInput.setText(query)
                binding.searchInput.setSelection(binding.searchInput.text?.length ?: 0)
            }
        })
        binding.itemsList.layoutManager = LinearLayoutManager(context)
        binding.itemsList.itemAnimator = null
        binding.itemsList.setHasFixedSize(true)
        binding.itemsList.adapter = searchQueriesAdapter

        // The title is hidden whenever the recent list is empty.
        viewModel.getRecentSearches().observe(viewLifecycleOwner) {
            searchQueriesAdapter.submitItems(it)
            binding.titleText.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun setupProductsGrid() {
        // The adapter reads cart quantities from the shared cartHolder, scoped to the view's
        // lifecycle.
        productsAdapter = ProductGridAdapter(
            viewModel.cartHolder, viewLifecycleOwner, object : ProductActionListener {
                override fun onItemClick(item: Product) {
                    // Logs the product id and title before opening its sheet through the
                    // navigator.
                    analytics.logDetailSearch(
                        item.id.toString(), item.title.toString()
                    )
                    val productSheet = ProductSheetFragment.newInstance(item)
                    navigator.openScreen(productSheet)
                }

                override fun onRemoveClick(item: Product) {
                    // Collects every cart line for this product, whatever modifiers each line
                    // carries.
                    val cart = viewModel.cartHolder.getCartData().cart.items
                        .filter { it.productId == item.id }

                    // A product that is in the cart exactly once is taken off with the same
                    // modifiers as that line. With zero lines or several lines there is no single
                    // choice, so the user picks one in the sheet.
                    if (cart.count() == 1) {
                        viewModel.removeFromCart(item.id, cart.first().selectedModifiers())
                    } else {
                        val modifiersDialog =
                            SelectCartItemFragment.newInstance(item.id)
                        // The listener method onProductChosen below removes a given cart line by
                        // its product id and modifiers.
                        modifiersDialog.show(childFragmentManager, null)
                    }
                }

                override fun onAddClick(item: Product) {
                    // Products with modifier categories open the options sheet first.
                    // onItemsChanged below passes a product id and modifiers to updateQuantity.
                    if (item.modifierCategories.isNotEmpty()) {
                        ModifierDialog.ProductOptionsSheetFactory
                            .newInstance(item).show(childFragmentManager, null)
                    } else {
                        // A product without modifiers is added by id alone.
                        viewModel.updateQuantity(item.id)
                    }
                }
            }
        )
        binding.cartList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.cartList.adapter = productsAdapter
    }

    private fun observeViewModel() {

        viewModel.getSearchStatus().observe(viewLifecycleOwner) { status ->
            if (status is ViewState.LoadingState)
                binding.stateFlipper.setStateLoading()
            // Shows the error and sets a retry action that calls retrySearch.
            if (status is ViewState.ErrorState) {
                binding.stateFlipper.setStateError(status)
                viewModel.runSearch()
                binding.stateFlipper.setRetryMethod(
                    {
                        viewModel.retrySearch()
                    }
                )
            }

            // A success status shows the top container with recent searches and hides the grid.
            // Only the results observer below shows the grid, and only when there are items.
            if (status is ViewState.UiStateSuccess) {
                binding.stateFlipper.setStateContent()
                binding.topContainer.visibility = View.VISIBLE
                binding.cartList.visibility = View.GONE
            }
        }

        // A result is applied only when getContentIfNotHandled returns non-null.
        viewModel.getSearchResults().observe(viewLifecycleOwner) { productSearch ->
            val data = productSearch.getContentIfNotHandled()
            if (data != null) {
                if (data.data.items.isNotEmpty()) {
                    binding.stateFlipper.setStateContent()
                    // Each product is paired with ProductStates.default and wrapped as a grid
                    // item.
                    val updatedProducts = data.data.items
                        .map {
                            Pair(it, ProductStates.default)
                        }.map {
                            ProductItems.ProductItem(it)
                        }
                    // The first page replaces the grid contents. Loaded and total counts are
                    // stored on the view model before the paginator is attached to the grid.
                    productsAdapter.setProducts(updatedProducts, updatedProducts.count())
                    viewModel.setLoadedCount(data.data.items.size)
                    viewModel.setTotalCount(data.data.total)
                    binding.topContainer.visibility = View.GONE
                    binding.cartList.visibility = View.VISIBLE
                    viewModel.attachPaginator(binding.cartList)
                } else {
                    // An empty result logs the current query, reloads recent searches and shows
                    // the empty animation.
                    analytics.logNoResultSearch(
                        viewModel.getCurrentQuery()
                    )
                    viewModel.loadRecentSearches()
                    binding.stateFlipper
                        .animationViewEmpty
                        .setAnimation(AddressAnimations.search_empty)
                    binding.stateFlipper.setStateEmpty()
                }

            }

        }

        viewModel.cartHolder.cartLiveData.observe(viewLifecycleOwner) {
            // Any cart change rebinds every grid item, so quantities shown on products follow the
            // cart.
            productsAdapter.notifyDataSetChanged()
        }

        // Later pages are appended to the products already in the grid, not replacing them.
        viewModel.getSearchPageResults().observe(viewLifecycleOwner) { productSearch ->
            productSearch.getContentIfNotHandled()?.let {
                if (it.data.items.isNotEmpty()) {
                    viewModel.setLoading(loading = true)
                    // The old products followed by the new page, used as the new side of the diff.
                    val mergedList = mutableListOf<Product>().apply {
                        addAll(productsAdapter.getProducts())
                        addAll(it.data.items)
                    }

                    val diffUtil =
                        ProductDiffCallback(productsAdapter.getProducts(), mergedList)

                    productsAdapter.addProducts(
                        it.data.items
                            .map {
                                Pair(it, ProductStates.default)
                            }.map {
                                ProductItems.ProductItem(it)
                            }
                    )
                    // The diff between the adapter's products and the merged list is dispatched to
                    // the adapter.
                    diffUtil.let(DiffUtil::calculateDiff)
                        .dispatchUpdatesTo(productsAdapter)
                    // Counts every merged item, for example 20 shown plus a page of 20 gives 40.
                    viewModel.setLoadedCount(mergedList.count { true })
                    viewModel.setLoading(loading = false)
                }
            }
        }

        // Only loading is acted on here. The page-results observer sets loading back to false, and
        // only after it merges a non-empty page.
        viewModel.getSearchPageStatus().observe(viewLifecycleOwner) { state ->
            if (state is ViewState.LoadingState) {
                viewModel.setLoading(loading = true)
            }
        }

        viewModel.removeResultState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.ErrorState -> {
                    // Falls back to the generic internet error text when the error has no message.
                    val message = state.error.getErrorMessage()
                        ?: getString(StringRes.error_internet_message)
                    getHostActivity()?.hideKeyboard()
                    binding.cartList.showSnackbar(message)
                    // Analytics logs the cart error only when shouldTrackError accepts its code.
                    if (ErrorCodeUtils.shouldTrackError(state.error.getErrorCode()))
                        analytics.logCartError()
                }

                else -> Unit
            }
        }
    }

    private fun setupSearchInput() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The back button works as a clear button and is shown only while the text is not
                // blank.
                binding.backButton.visibility = if (editable?.isNotBlank() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                viewModel.submitQuery(editable.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // Starts hidden, because the field starts empty.
        binding.backButton.visibility = View.GONE
        binding.searchInput.requestFocus()
        binding.searchInput.setOnEditorActionListener { view, actionId, keyEvent ->
            handleEditorAction(view, actionId, keyEvent)
        }
        binding.searchInput.setOnFocusChangeListener { view, i ->
            handleFocusChange(view, i)
        }
        binding.backButton.setOnClickListener { clearSearchText(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.addSystemInsetsPadding()
        // The search is started before the observers attach in observeViewModel.
        viewModel.runSearch()
        setupKeyboardListener()
        setupQueriesList()
        setupSearchInput()
        // The flipper starts on content, so recent searches show until a search reports a state.
        binding.stateFlipper.setStateContent()
        binding.stateFlipper.textEmpty.text = getString(StringRes.search_empty_text)
        setupProductsGrid()
        // No reference is kept to the controller. Its change callback only hides the keyboard.
        SearchTagsController(binding, viewModel, viewLifecycleOwner,
            object : SearchTagsController.ChangeListener {
                override fun onChanged() {
                    getHostActivity()?.hideKeyboard()
                }
            })
        observeViewModel()
    }

    override fun onDestroyView() {
        // The decor view belongs to the activity and outlives this fragment's view, so the
        // listener must be removed here. The paginator is then unbound from the grid.
        keyboardLayoutListener?.let {
            requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
        viewModel.unbindPaginator()
        super.onDestroyView()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CheckoutBinding = CheckoutBinding.inflate(inflater, container, false)

    /**
     * Passes the product and its chosen modifiers on to updateQuantity.
     */
    override fun onItemsChanged(productId: Int, selectedModifiers: List<SelectedModifier>) {
        viewModel.updateQuantity(productId, selectedModifiers)
    }

    override fun onProductChosen(item: CartProduct) {
        // Removes the cart line that has this product id and modifier set.
        viewModel.removeFromCart(item.productId, item.selectedModifiers())
    }
}
