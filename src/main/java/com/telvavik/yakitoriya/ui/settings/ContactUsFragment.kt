/*
 * Shows the contacts screen as two tappable rows under a toolbar. The first row opens the support
 * chat and the second opens the delivery information, each through navigationController, and the
 * toolbar's back arrow navigates up.
 */
package com.telvavik.yakitoriya.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ToolbarFlipperBinding
import chat.SupportChatFragment
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import infoofdelivery.InfoOfDeliveryFragment

/**
 * Contacts: the ways to reach the service from the app, the support chat and the delivery terms.
 */
class ContactUsFragment : Hilt_ContactUsFragment<ToolbarFlipperBinding>() {

    companion object {
        fun newInstance() = ContactUsFragment()
    }

    /**
     * Inflated without attaching, because the fragment adds the returned root to container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ToolbarFlipperBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        binding.toolbar.setTitle(R.string.contacts)
        binding.toolbar.setNavigationOnClickListener { navigationController.navigateUp() }
        binding.firstText.setText(R.string.support_chat_open)
        binding.firstText.setOnClickListener { navigationController.openFragment(SupportChatFragment.newInstance()) }
        binding.secondText.setText(R.string.delivery_info)
        binding.secondText.setOnClickListener { navigationController.openFragment(InfoOfDeliveryFragment.newInstance()) }
        // Switched straight to the data state because the screen has nothing to load.
        binding.flipper.showDataState()
    }
}
