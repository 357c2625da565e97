/*
 * Runs an address search screen inside an expanded bottom sheet. Each change to the search field
 * is pushed into the view model's query relay, and the view model's LiveData streams drive the
 * suggestion list and the state flipper. Tapping a suggestion either hands it to the view model
 * (house-tagged search items) or copies its text into the field to narrow the query. When a
 * resolved Address arrives through searchLoading, one with a building is returned to the caller as
 * a fragment result and the screen closes; otherwise its description goes back into the field for
 * more typing.
 */
package app.address.search

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvavik.yakitoriya.data.model.Address
import com.telvavik.yakitoriya.data.model.Coordinates
import com.telvavik.yakitoriya.ui.address.search.AddressSearchViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.telvavik.yakitoriya.utils.getParcelableCompat
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SuggestItem
import app.base.AddressAnimations
import app.base.DrawableIds
import app.base.StringRes
import app.binding.CatalogFragmentBinding
import state.ViewState
import app.util.hostActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AddressSearchFragment : Hilt_AddressSearchFragment<CatalogFragmentBinding>() {

    @Inject
    lateinit var adapter: SuggestAdapter

    private val viewModel: AddressSearchViewModel by viewModels()
    /**
     * Read lazily, so the arguments set by newInstance are attached before first use; an empty
     * string when the key is absent.
     */
    private val initialAddress: String by lazy {
        arguments?.getString(ARGS_KEY_ADDRESS).orEmpty()
    }
    /**
     * Null when no coordinates were passed; handed to the view model in onViewCreated.
     */
    private val initialLocation: Coordinates? by lazy {
        arguments?.getParcelableCompat(
            ARGS_KEY_LOCATION,
            Coordinates::class.java
        )
    }
    private var suggestWatcher: TextWatcher? = null
    /**
     * Only afterTextChanged acts, and it runs on every edit, including the programmatic setText
     * calls in this class.
     */
    private var queryWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Blank text hides the clear icon, which also disables onClearTouch, empties the list
            // and leaves the flipper on the data state.
            if (editable.isNullOrBlank()) {
                binding.searchField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                adapter.clearItems()
                binding.stateFlipper.showDataState()
            } else {
                binding.searchField.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    DrawableIds.clearIcon,
                    0
                )
            }
            // Blank text is forwarded too, so the view model sees the query being cleared.
            viewModel.queryRelay.onNext(editable.toString())
        }

        override fun beforeTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
            // Ignore
        }

        override fun onTextChanged(
            sequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // Ignore
        }
    }

    /**
     * Observers and the watcher are attached before setText(initialAddress), so the initial
     * address reaches the relay like typed text; the showDataState call after it overrides any
     * state that edit set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding(applyBottomInset = true)
        setupBottomSheet()
        SearchFactory.initialize(requireContext())
        binding.searchField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Posting defers the focus and keyboard request until the view has been laid out.
        binding.searchField.post {
            focusSearchField()
        }
        attachSearchWatcher()
        binding.searchField.setOnTouchListener(::onClearTouch)
        viewModel.resultsError.observe(viewLifecycleOwner) {
            handleSearchState(it)
        }
        binding.stateFlipper.animationViewEmpty.setAnimation(AddressAnimations.emptyAnimation)
        binding.stateFlipper.textEmpty.text = getString(StringRes.emptyAddresses)
        viewModel.results.observe(viewLifecycleOwner) {
            handleSuggestions(it)
        }
        viewModel.onTextChanged(binding.searchField, initialLocation)
        binding.searchField.setText(initialAddress)
        binding.stateFlipper.showDataState()
        binding.itemsList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemsList.adapter = adapter
        adapter.setOnItemClickListener {
            // A search action tagged "house" is treated as a complete address for the view model
            // to resolve. Any other suggestion replaces the field text, which fires queryWatcher
            // and starts a narrower query; the cursor is then moved to the end.
            if (it.action == SuggestItem.Action.SEARCH && it.tags.contains("house")) {
                viewModel.onSuggestClicked(it)
                adapter.clearItems()
            } else {
                binding.searchField.setText(it.displayText ?: it.searchText)
                binding.searchField.setSelection(binding.searchField.text?.length ?: 0)
            }
        }
        viewModel.searchDone.observe(viewLifecycleOwner) {
            handleLoadState(it)
        }
        viewModel.searchLoading.observe(viewLifecycleOwner) {
            applyAddress(it)
        }
    }

    /**
     * Receives each Address emitted on searchLoading.
     */
    private fun applyAddress(address: Address) {
        if (!address.building.isNullOrEmpty()) {
            // The result key and bundle key must match what the caller listens for; the Address
            // travels as a bundle value.
            navigationController.setFragmentResult(
                "request_address_search", bundleOf(
                    "result_user_address" to address
                )
            )
            navigationController.goBack()
        } else {
            suggestWatcher?.let {
                binding.searchField.removeTextChangedListener(queryWatcher)
                binding.searchField.removeTextChangedListener(it)
                suggestWatcher = null
            }
            // Setting the description re-runs the query through queryWatcher; moving the cursor to
            // the end lets the user keep typing after it.
            binding.searchField.setText(address.description)
            binding.searchField.setSelection(binding.searchField.text?.length ?: 0)
            attachSearchWatcher()
        }
    }

    /**
     * Removes any suggestWatcher together with queryWatcher before adding queryWatcher.
     */
    private fun attachSearchWatcher() {
        suggestWatcher?.let {
            binding.searchField.removeTextChangedListener(queryWatcher)
            binding.searchField.removeTextChangedListener(it)
            suggestWatcher = null
        }
        binding.searchField.addTextChangedListener(queryWatcher)
    }

    /**
     * The sheet opens expanded, and because collapsing is skipped, a downward drag goes straight
     * to hidden, which closes the screen.
     */
    private fun setupBottomSheet() {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.contentLayout)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setSkipCollapsed(true)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Ignore
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    navigationController.goBack()
                }
            }
        })
    }

    private fun focusSearchField() {
        binding.searchField.requestFocus()
        hostActivity?.showSoftKeyboard(binding.searchField)
        binding.searchField.setSelection(binding.searchField.text?.length ?: 0)
    }

    /**
     * Consumes only an ACTION_UP that lands over the end drawable; every other event returns false
     * so normal editing still works. Example: with right at 1000 and a 48-pixel-wide icon, an up
     * event at rawX 960 clears the field, and one at 900 does not.
     */
    private fun onClearTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) {
            return false
        }
        // The end drawable is null while the field is blank, because queryWatcher removes it.
        if (binding.searchField.compoundDrawables[DRAWABLE_RIGHT] == null) {
            return false
        }
        if (event.rawX >= binding.searchField.right - binding.searchField.compoundDrawables[DRAWABLE_RIGHT].bounds.width()) {
            // Clearing fires queryWatcher's blank branch, which hides the icon and empties the
            // list.
            binding.searchField.setText("")
            return true
        }
        return false
    }

    /**
     * Maps the suggestion request state onto the flipper. An error is shown and then retried at
     * once through the view model.
     */
    private fun handleSearchState(viewState: ViewState) {
        if (viewState is ViewState.LoadingState) {
            binding.stateFlipper.showLoadingState()
        }
        if (viewState is ViewState.ErrorState) {
            binding.stateFlipper.setStateError(viewState)
            viewModel.retry()
        }
        if (viewState is ViewState.Success) {
            binding.stateFlipper.showDataState()
        }
    }

    /**
     * A non-empty list replaces the adapter contents. An empty one only switches to the empty
     * state and leaves the adapter as it was.
     */
    private fun handleSuggestions(addresses: List<SuggestItem>) {
        if (addresses.isNotEmpty()) {
            adapter.setItems(addresses)
        } else {
            binding.stateFlipper.showEmptyState()
        }
    }

    /**
     * Maps the state of resolving a clicked suggestion. Error and success both return to the data
     * state.
     */
    private fun handleLoadState(viewState: ViewState) {

        if (viewState is ViewState.LoadingState) {
            binding.stateFlipper.showLoadingState()
        }
        if (viewState is ViewState.ErrorState) {
            binding.stateFlipper.showDataState()
        }
        if (viewState is ViewState.Success) {
            binding.stateFlipper.showDataState()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CatalogFragmentBinding {
        return CatalogFragmentBinding.inflate(inflater, container, false)
    }

    companion object Factory {
        private const val ARGS_KEY_ADDRESS = "address"
        private const val ARGS_KEY_LOCATION = "location"

        // Index of the end (right) drawable in TextView.compoundDrawables
        private const val DRAWABLE_RIGHT = 2

        /**
         * Coordinates may be null; both values are stored under the keys the lazy properties read.
         */
        fun newInstance(address: String, coordinates: Coordinates?): AddressSearchFragment {
            return AddressSearchFragment().apply {
                arguments = bundleOf(
                    ARGS_KEY_ADDRESS to address,
                    ARGS_KEY_LOCATION to coordinates
                )
            }
        }
    }
}
