/*
 * Shows a profile screen whose header and list of menu rows are rebuilt from the profile that
 * ProfileViewModel publishes. On view creation it shows the loading state, wires the header
 * clicks, registers observers and then requests user data. Each profile emission clears the row
 * container and refills it: signed-in users get five account rows followed by the seven rows
 * guests see. A separate promo-count state drives the flipper's loading, error, data and empty
 * views. Result listeners on the navigation controller re-request user data after sign-in or a
 * profile edit.
 */
package com.telvavik.yakitoriya.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.about.AboutAppFragment
import chat.SupportChatFragment
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneFragment
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapFragment
import com.telvavik.yakitoriya.utils.ExternalLinks
import editProfile.EditProfileFragment
import ui.common.LottieOverlay
import com.telvavik.yakitoriya.ui.bonuses.HistoryFragment
import addresslist.AddressListFragment
import ui.orders.OrderHistoryFragment
import javax.inject.Inject
import app.more.profile.HiltProfileFragment
import com.telvavik.yakitoriya.R
import state.ViewState
import app.analytics.Analytics2
import ui.orders.OrdersFragment
import app.cardlist.CardListFragment
import promocodes.PromoCodesFragment
import favorites.FavoritesFragment
import app.binding.FragmentCoordinatorBinding
import app.binding.TextPairBinding2
import app.util.hostActivity
import com.telvavik.yakitoriya.ui.settings.ContactUsFragment
import com.telvavik.yakitoriya.ui.settings.SettingsFragment

/**
 * The binding type is fixed to FragmentCoordinatorBinding, and inflateBinding below supplies the
 * instance that every binding access uses.
 */
class MoreFragment : HiltProfileFragment<FragmentCoordinatorBinding>() {
    private lateinit var contentHelper: LottieOverlay

    /**
     * Scoped to this fragment, so it lives as long as the fragment and not just its view.
     */
    private val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Field-injected, and read by the Telegram, VK and sign-in handlers before they navigate.
     */
    @Inject
    lateinit var analytics: Analytics2

    /**
     * The unused View parameter gives the method the click-listener shape, so it can be passed as
     * a function reference in setupClickListeners.
     */
    private fun openTelegramLink(view: View) {
        analytics.logTelegramOpened()
        ExternalLinks.open(requireContext(), "https://t.me/example_channel")
    }

    private fun observeViewModel() {
        profileViewModel.profileData.observe(viewLifecycleOwner) { data ->
            bindProfile(data)
        }
        // Only the flipper reacts to this state, and any state type not listed falls to the empty
        // branch and changes nothing.
        profileViewModel.promoCountLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.LoadingState -> {
                    binding.flipper.showLoadingState()
                }
                is ViewState.ErrorState -> {
                    binding.flipper.setStateError(state)
                }
                is ViewState.Success -> {
                    binding.flipper.showDataState()
                }
                is ViewState.UiStateSuccess -> {
                    binding.flipper.showEmptyState()
                }
                else -> {}
            }
        }
        // Retry re-requests the whole user profile, not just the promo count.
        binding.flipper.setRetryMethod {
            profileViewModel.requestUserData()
        }
    }

    private fun bindProfile(data: ProfileViewModel.ProfileData) {
        binding.filterRow.isVisible = !data.user.isAuthorized
        binding.summaryRow.isVisible = data.user.isAuthorized
        // A null or empty name both fall back to the prompt string.
        binding.titleText.text = data.user.name?.takeIf { it.isNotEmpty() } ?: getString(R.string.what_is_your_name)
        binding.subtitleText.text = formatPhone(data.user.phone)

        // bindProfile runs on every profile emission, so without this clear each update would
        // append a second set of rows.
        binding.ordersRow.removeAllViews()
        if (data.user.isAuthorized) {
            addAuthorizedItems(data)
        } else {
            addGuestItems(data)
        }
    }

    private fun addAuthorizedItems(data: ProfileViewModel.ProfileData) {
        // Orders is the only row that uses pushFragment, and every other row uses openFragment.
        addMenuItem(
            R.drawable.ic_orders,
            R.string.orders,
        ) { navigationController.pushFragment(OrdersFragment.newInstance()) }
        addMenuItem(
            R.drawable.ic_addresses,
            R.string.addresses,
        ) { navigationController.openFragment(AddressListFragment.newInstance()) }
        addMenuItem(
            R.drawable.ic_cards,
            R.string.cards,
        ) { navigationController.openFragment(CardListFragment.newInstance()) }
        val promocodesBinding = addMenuItem(
            R.drawable.ic_promocodes,
            R.string.promocodes,
        ) { navigationController.openFragment(PromoCodesFragment.newInstance()) }
        promocodesBinding.text1.text = data.promocodesCount.toString()
        // The badge is hidden when the count is zero or negative, so no "0" is shown.
        promocodesBinding.text1.isVisible = data.promocodesCount > 0
        addMenuItem(
            R.drawable.ic_history,
            R.string.history,
        ) { navigationController.openFragment(HistoryFragment.newInstance()) }

        // Signed-in users get the guest rows too, appended after their own, for 12 rows in total
        // against 7 for guests.
        addGuestItems(data)
    }

    private fun addGuestItems(data: ProfileViewModel.ProfileData) {
        addMenuItem(
            R.drawable.favorite_active,
            R.string.favorites_title,
        ) { navigationController.openFragment(FavoritesFragment.newInstance()) }
        addMenuItem(
            R.drawable.ic_order_history,
            R.string.order_history,
        ) { navigationController.openFragment(OrderHistoryFragment.newInstance()) }
        addMenuItem(
            R.drawable.ic_restaurants,
            R.string.restaurants,
        ) { navigationController.openFragment(RestaurantsMapFragment.newInstance()) }
        val contactUsBinding = addMenuItem(
            R.drawable.ic_contact_us,
            R.string.contact_us,
        ) { navigationController.openFragment(SupportChatFragment.newInstance()) }
        contactUsBinding.text1.text = data.unreadMessagesCount.toString()
        // Same badge rule as promocodes: visible only for a count above zero.
        contactUsBinding.text1.isVisible = data.unreadMessagesCount > 0
        addMenuItem(
            R.drawable.ic_contacts,
            R.string.contacts,
        ) { navigationController.openFragment(ContactUsFragment.newInstance()) }
        addMenuItem(
            R.drawable.city_icon,
            R.string.settingsTitle,
        ) { navigationController.openFragment(SettingsFragment.newInstance()) }
        addMenuItem(
            R.drawable.ic_about,
            R.string.about_app,
        ) { navigationController.openFragment(AboutAppFragment.newInstance()) }
    }

    /**
     * Inflates one row straight into ordersRow, attached immediately, and returns its binding so
     * callers can fill the text1 badge.
     */
    private fun addMenuItem(
        @DrawableRes drawableResId: Int,
        @StringRes titleResId: Int,
        onClickListener: () -> Unit
    ): TextPairBinding2 = TextPairBinding2.inflate(layoutInflater, binding.ordersRow, true).apply {
        // Puts the icon at the start of the title and no drawable on the other three sides.
        text2.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0)
        text2.setText(titleResId)
        root.setOnClickListener { onClickListener() }
    }

    private fun openEnterPhone(view: View) {
        analytics.logAuthorization()
        // The listener is registered before the sign-in screen opens, so its result reloads the
        // profile and rebuilds the menu for the signed-in user.
        navigationController.listenResult("EnterPhoneFragment", viewLifecycleOwner) { _, _ -> profileViewModel.requestUserData() }
        navigationController.openFragment(EnterPhoneFragment.newInstance())
    }

    private fun openSection(view: View) {
        // Only a result under this key triggers a reload, so leaving the edit screen without
        // posting one keeps the current header.
        navigationController.listenResult("request_user_updated", viewLifecycleOwner) { _, _ -> profileViewModel.requestUserData() }
        navigationController.openFragment(EditProfileFragment.create())
    }

    private fun openVkLink(view: View) {
        analytics.logVkOpened()
        val url = "https://vk.com/example_group"
        ExternalLinks.open(requireContext(), url)
    }

    // Formats an 11-digit number as "+7 XXX XXX XXXX", other lengths are returned as is
    private fun formatPhone(phoneNumber: String): String {
        // "12345678901" has length 11, so it yields "+7 234 567 8901", with the first digit
        // dropped and replaced by +7.
        if (phoneNumber.length != 11) return phoneNumber
        val part1 = phoneNumber.substring(1, 4)
        val part2 = phoneNumber.substring(4, 7)
        val part3 = phoneNumber.substring(7, 11)
        return "+7 $part1 $part2 $part3"
    }

    private fun setupClickListeners() {
        // filterRow is visible only to guests, so sign-in is reachable only while signed out.
        binding.filterRow.setOnClickListener(::openEnterPhone)
        binding.titleText.setOnClickListener(::openSection)
        binding.iconImage.setOnClickListener(::openVkLink)
        binding.backButton.setOnClickListener(::openTelegramLink)
    }

    override fun onResume() {
        super.onResume()
        // hostActivity may be null, in which case nothing is hidden.
        hostActivity?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentHelper = LottieOverlay(binding.coordinator)
        // The flipper starts in loading before any observed state arrives.
        binding.flipper.showLoadingState()
        setupClickListeners()
        // Observers are registered before the request on the next line is issued.
        observeViewModel()
        profileViewModel.requestUserData()
        // Any sign-in reloads the profile: from its row, or from the screen a lost session opens.
        navigationController.listenResult("EnterPhoneFragment", viewLifecycleOwner) { _, _ -> profileViewModel.requestUserData() }
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCoordinatorBinding.inflate(inflater, container, false)

    companion object {
        // Creates the fragment with no arguments, since everything it shows comes from the view
        // model.
        fun create() = MoreFragment()
    }
}
