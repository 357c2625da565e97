/*
 * Builds a two-tab delivery screen: tab 0 hosts an address detail form and tab 1 a restaurant map,
 * and each tab change swaps the matching child fragment into one container. Both children are
 * built from the current shipping address held by the injected repository. An optional error
 * message passed in the arguments is shown once in a dialog. When a result arrives under either
 * request key, the router resets navigation to a new main root screen. A title banner slides in on
 * open and slides back out after five seconds.
 */
package app.address

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.address.detail.AddressDetailFragment
import app.base.ResourceIds
import app.base.StringRes
import app.binding.TabFrameBinding
import app.repository.AddressRepository
import app.ui.AppDialogBuilder
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.ui.main.MainFragment
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapFragment
import com.telvavik.yakitoriya.utils.FlagStore
import com.telvavik.yakitoriya.utils.TabViewFactory
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.telvavik.yakitoriya.utils.setOnTabSelectedListener
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeliveryTabsFragment : Hilt_DeliveryTabsFragment<TabFrameBinding>() {

    companion object Factory {
        /**
         * The message travels in the arguments bundle, so it is still there after the fragment is
         * recreated; passing null means no dialog is shown.
         */
        fun newInstance(errorMessage: String? = null): DeliveryTabsFragment =
            DeliveryTabsFragment().apply {
                arguments = bundleOf(DeliveryTabsFragment.PARAM_ERROR_MESSAGE to errorMessage)
            }
        private const val PARAM_ERROR_MESSAGE = "PARAM_ERROR_MESSAGE"
    }

    @Inject
    lateinit var addressRepository: AddressRepository

    /**
     * Read once, on first access, from the arguments set by newInstance.
     */
    private val errorMessage: String? by lazy {
        arguments?.getString(DeliveryTabsFragment.PARAM_ERROR_MESSAGE)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabFrameBinding =
        TabFrameBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FlagStore.state.backgroundDarkened = true
        binding.root.addSystemInsetsPadding()
        TabViewFactory.setCustomTabViews(binding.tabLayout)

        setupTabs()

        showErrorDialog()
        registerResultListeners()
    }

    private fun registerResultListeners() {
        // Either key leads to the same action: the back stack is replaced with a fresh main
        // screen.
        router.setResultListener("request_address_detail_add", this) { _, _ ->
            router.newRootScreen(MainFragment.create())
        }

        router.setResultListener("request_select_restaurant", this) { _, _ ->
            router.newRootScreen(MainFragment.create())
        }
    }

    private fun showErrorDialog() {
        // The dialog cannot be dismissed by back or an outside tap, only by its OK button.
        errorMessage?.let { message ->
            dialogsController.showDialog(AppDialogBuilder(requireContext(), message)
                .setCancelable(false)
                .setPositiveButton(getString(StringRes.ok))
                .create())
        }
    }

    private fun setupTabs() {
        with(binding.tabLayout) {
            setOnTabSelectedListener { replaceTabFragment() }
        }

        // Open the restaurant tab when a restaurant is already chosen
        if (addressRepository.shippingAddress.restaurant != null) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
        }

        // Fills the container for whichever tab is selected now, so the screen is not empty when
        // no selection change has been reported.
        replaceTabFragment()
        animateTopMessage()
    }

    /**
     * Position 0 is the address tab; any other position counts as the restaurant map.
     */
    private fun isAddressTabSelected(): Boolean = binding.tabLayout.selectedTabPosition == 0

    private fun replaceTabFragment() {
        val fragment = if (isAddressTabSelected()) {
            // Null when no shipping address is set yet; the form receives it as it is.
            val address: UserAddress? = addressRepository.shippingAddress.address?.address
            AddressDetailFragment.newInstance(
                address = address,
                saveToMyAddresses = false,
                setShippingAddress = true,
                applyTopWindowInsets = false
            )
        } else {
            // The id is null when no restaurant is chosen yet.
            RestaurantsMapFragment.newInstance(
                singleScreen = false,
                fromCheckout = true,
                setShippingAddress = true,
                selectedRestaurantId = addressRepository.shippingAddress.restaurant?.id,
                applyTopWindowInsets = false
            )
        }

        // Replacing removes the previous tab's fragment, so the container holds one child at a
        // time.
        childFragmentManager.commit {
            replace(ResourceIds.tabFragmentContainer, fragment)
        }
    }

    private fun animateTopMessage() {
        // The offset comes from the layout height, so the view needs a fixed pixel height: with
        // 120 px the banner starts at -120 and slides to 0.
        val resourceElementHeight = binding.titleText.layoutParams.height.toFloat()
        binding.titleText.visibility = View.VISIBLE

        binding.titleText.translationY = -resourceElementHeight
        binding.titleText.animate().translationY(0F).withEndAction {
            // Slide the message back up after a few seconds
            lifecycleScope.launch {
                delay(5000L)
                // The coroutine follows the fragment's lifecycle, not the view's, so the view may
                // already be destroyed after the five-second wait.
                if (hasBinding()) {
                    binding.titleText.animate().translationY(-(resourceElementHeight))
                }
            }
        }
    }
}
