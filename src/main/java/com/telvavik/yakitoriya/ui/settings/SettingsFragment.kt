/*
 * Settings screen with subscription switches and a city picker: a viewFlipper swaps child 0
 * (settings title) and child 1 (error title), and a stateFlipper shows city loading progress.
 * SettingsViewModel values set the switches, fill CityAdapter, pick the page and drive the
 * stateFlipper; switch listeners are detached while those values are written so only user toggles
 * reach updateSubscriptions. A failed city load sets hasError, which changes what a title click
 * does.
 */
package com.telvavik.yakitoriya.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.DeliveryTabsFragment
import app.analytics.Analytics2
import app.base.DrawableIds
import app.base.StringRes
import app.base2.DataResult
import app.base2.NavigationBlockable
import app.binding.SettingsBinding
import app.preferences.AppPreferences
import state.ViewState
import app.ui.AppDialogBuilder
import app.util.ErrorCodeUtils
import app.util.getErrorCode
import app.util.hide
import app.util.show
import app.util.showSnackbar
import com.telvavik.yakitoriya.data.model.City
import com.telvavik.yakitoriya.ui.settings.SettingsViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : HiltSettingsFragment<SettingsBinding>(), NavigationBlockable {

    companion object {
        fun newInstance() = SettingsFragment()

        /**
         * Passing STATE_SETTINGS makes onCitiesLoaded open child 1 on every cities update,
         * ignoring the page index the view model sends.
         */
        fun newSettingsInstance() = SettingsFragment().apply {
            arguments = Bundle().also { it.putBoolean("STATE_SETTINGS", true) }
        }
    }

    /**
     * Set by onLoadCitiesError and read by onCityFieldClick to choose between reloading cities and
     * switching to child 1.
     */
    private var hasError: Boolean = false
    private val viewModel: SettingsViewModel by viewModels()

    @Inject
    lateinit var citiesAdapter: CityAdapter

    @Inject
    lateinit var analytics: Analytics2

    @Inject
    lateinit var preferencesStorage: AppPreferences

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        return SettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        setupSwitchVisibility()
        // Runs before the cities observer so the adapter has its click listener and is attached to
        // the list before rows are created.
        setupViews()
        observeViewModel()
        viewModel.cities.observe(viewLifecycleOwner, ::onCitiesLoaded)
        viewModel.cityName.observe(viewLifecycleOwner, ::showCityName)
        binding.toolbar.setNavigationIcon(DrawableIds.navigationIcon)
        binding.titleText.setOnClickListener(::onCityFieldClick)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        viewModel.citiesResult.observe(viewLifecycleOwner, ::onStateChanged)
        // LiveData observers here become active only when the view lifecycle starts, so this
        // loading state shows first and citiesResult replaces it.
        binding.stateFlipper.showLoadingState()
    }

    private fun onStateChanged(result: ViewState) {
        // Both success kinds show the data state; any other ViewState leaves the stateFlipper
        // unchanged.
        when (result) {
            is ViewState.ErrorState -> onLoadCitiesError(result)
            is ViewState.LoadingState -> binding.stateFlipper.showLoadingState()
            is ViewState.Success -> binding.stateFlipper.showDataState()
            is ViewState.UiStateSuccess -> binding.stateFlipper.showDataState()
            else -> {
            }
        }
    }

    override fun handleBackPressed(): Boolean {
        // Child 1 is treated as a nested page: back returns to child 0 and reports the event
        // handled; false lets the caller perform normal back navigation.
        return if (binding.viewFlipper.displayedChild == 1) {
            showContent()
            true
        } else {
            false
        }
    }

    /**
     * Observers are attached before the loads are requested; listeners are bound afterwards and
     * again after each value is written.
     */
    private fun observeViewModel() {
        viewModel.newsletterState.observe(viewLifecycleOwner, ::onNewsletterStateChanged)
        viewModel.pushState.observe(viewLifecycleOwner, ::onPushStateChanged)
        viewModel.smsState.observe(viewLifecycleOwner, ::onSmsStateChanged)
        viewModel.loadNewsletter()
        viewModel.loadPushNotification()
        viewModel.loadSmsNotification()
        bindNewsletterSwitch()
        bindPushSwitch()
        bindSmsSwitch()
    }

    private fun setupSwitchVisibility() {
        // Anonymous users see no subscription controls; for others the push switch still stays
        // hidden, yet its checked state is sent with every update.
        if (preferencesStorage.isAnon()) {
            binding.subtitleText.hide()
            binding.firstSwitch.hide()
            binding.secondSwitch.hide()
            binding.thirdSwitch.hide()
        } else {
            binding.subtitleText.show()
            binding.firstSwitch.show()
            binding.secondSwitch.hide()
            binding.thirdSwitch.show()
        }
    }

    private fun onPushStateChanged(state: DataResult<Boolean>) {
        state.value?.let {
            // Clearing the listener first keeps this programmatic change from calling
            // updateSubscriptions; bindPushSwitch then restores it. The other two switches follow
            // the same pattern.
            binding.secondSwitch.setOnCheckedChangeListener(null)
            binding.secondSwitch.isChecked = it
            bindPushSwitch()
        }
    }

    private fun onSmsStateChanged(state: DataResult<Boolean>) {
        state.value?.let {
            binding.thirdSwitch.setOnCheckedChangeListener(null)
            binding.thirdSwitch.isChecked = it
            bindSmsSwitch()
        }
    }

    private fun onNewsletterStateChanged(state: DataResult<Boolean>) {
        state.value?.let {
            binding.firstSwitch.setOnCheckedChangeListener(null)
            binding.firstSwitch.isChecked = it
            bindNewsletterSwitch()
        }
    }

    private fun bindNewsletterSwitch() {
        binding.firstSwitch.setOnCheckedChangeListener { view, isChecked ->
            onNewsletterToggled(view, isChecked)
        }
    }

    /**
     * Every toggle sends all three flags: the changed one plus the others' current states, e.g.
     * turning newsletter on with push off and SMS on sends (true, false, true).
     */
    private fun onNewsletterToggled(view: CompoundButton, isChecked: Boolean) {
        viewModel.updateSubscriptions(newsletter = isChecked,
            push = binding.secondSwitch.isChecked,
            sms = binding.thirdSwitch.isChecked)
    }

    private fun bindPushSwitch() {
        binding.secondSwitch.setOnCheckedChangeListener { view, isChecked ->
            onPushToggled(view, isChecked)
        }
    }

    private fun onPushToggled(view: CompoundButton, isChecked: Boolean) {
        viewModel.updateSubscriptions(newsletter = binding.firstSwitch.isChecked,
            push = isChecked,
            sms = binding.thirdSwitch.isChecked)
    }

    private fun bindSmsSwitch() {
        binding.thirdSwitch.setOnCheckedChangeListener { view, isChecked ->
            onSmsToggled(view, isChecked)
        }
    }

    private fun onSmsToggled(view: CompoundButton, isChecked: Boolean) {
        viewModel.updateSubscriptions(newsletter = binding.firstSwitch.isChecked,
            push = binding.secondSwitch.isChecked,
            sms = isChecked)
    }

    /**
     * data.first fills the list and data.second picks the page; values other than 0 or 1 leave the
     * current page, since showPage ignores them.
     */
    private fun onCitiesLoaded(data: Pair<List<City>, Int>) {
        citiesAdapter.setCities(data.first)

        if (arguments?.getBoolean("STATE_SETTINGS", false) == true) {
            showPage(1)
        } else {
            showPage(data.second)
        }
    }

    private fun showCityName(city: City) {
        binding.titleText.text = city.name
    }

    private fun onCityFieldClick(v: View) {
        // After a failed load the cities are requested again instead of opening the list
        if (hasError) {
            viewModel.loadCities(step = 1)
        } else {
            showError()
        }
    }

    private fun onNavigationClick(v: View) {
        // Closes the screen only when handleBackPressed did not already move from child 1 back to
        // child 0.
        if (!handleBackPressed()) requireNavigationController().back()
    }

    private fun setupViews() {
        citiesAdapter.setClickListener(::applyCity)
        binding.list.adapter = citiesAdapter
        binding.list.layoutManager = LinearLayoutManager(context)
        // Retry from the error state reloads cities with the view model's default arguments.
        binding.stateFlipper.setRetryMethod {
            viewModel.loadCities()
        }
    }

    private fun showPage(index: Int) {
        when (index) {
            0 -> showContent()
            1 -> showError()
        }
    }

    private fun showCityConfirmDialog(city: City) {
        requireDialogsController().showDialog(
            AppDialogBuilder(requireContext())
                .setIconRes(DrawableIds.alertIcon)
                .setMessage(getString(StringRes.alertCityMessage, city.name.orEmpty()))
                .setPositiveButton(getString(StringRes.alertPositiveButton)) {
                    // Runs only on confirmation: the title is set here because applyCity already
                    // returned to child 0 when the dialog opened.
                    viewModel.selectCity(city)
                    binding.titleText.setText(city.name.orEmpty())
                    requireNavigationController().navigate(DeliveryTabsFragment.newInstance())
                }
                .setNegativeButton(getString(StringRes.alertNegativeButton))
                .create()
        )
    }

    private fun applyCity(city: City) {
        // Choosing the city already shown in the title selects nothing and only returns to child
        // 0.
        if (binding.titleText.text != city.name) {
            // A non-empty cart needs confirmation before the city changes
            if (viewModel.isCartEmpty()) {
                viewModel.selectCity(city)
                requireNavigationController().navigate(DeliveryTabsFragment.newInstance())
            } else {
                showCityConfirmDialog(city)
            }
        }

        // Runs in every case, also while the confirmation dialog is still open, since its buttons
        // act later.
        showContent()
    }

    private fun showContent() {
        binding.toolbar.setTitle(StringRes.settingsTitle)
        binding.viewFlipper.displayedChild = 0
    }

    private fun showError() {
        binding.toolbar.setTitle(StringRes.errorTitle)
        binding.viewFlipper.displayedChild = 1
    }

    private fun onLoadCitiesError(result: ViewState.ErrorState) {
        hasError = true
        val errorCode = result.error.getErrorCode()
        // Only a known error code gets the stateFlipper error view with its retry; a missing or
        // unknown code falls back to a snackbar.
        if (errorCode != null && ErrorCodeUtils.isKnownCode(errorCode)) {
            binding.stateFlipper.setStateError(result)
        } else {
            showErrorSnackbar()
        }
    }

    private fun showErrorSnackbar() {
        binding.content.showSnackbar(context?.getString(StringRes.errorSnackbar).orEmpty())
        // Shows the data state so the screen does not stay in loading after an unknown error.
        binding.stateFlipper.showDataState()
    }

}
