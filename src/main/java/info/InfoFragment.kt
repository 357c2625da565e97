/*
 * Shows a two-entry information screen: the toolbar goes back up through the shared
 * navigationController, and each of the two text rows opens its own screen through it.
 * createBinding inflates the layout, and onViewCreated fills it after the base class's own
 * onViewCreated has run. Nothing is loaded here, so no view model or state handling is involved.
 */
package info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.about.AboutAppFragment
import app.base2.BaseBindingFragment
import app.binding.ToolbarFlipperBinding
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import infoofdelivery.InfoOfDeliveryFragment

/**
 * Information about the service: the delivery terms and the app itself.
 */
class InfoFragment : Hilt_InfoFragment<ToolbarFlipperBinding>() {

    companion object {
        fun newInstance() = InfoFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ToolbarFlipperBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        binding.toolbar.setTitle(R.string.info_title)
        binding.toolbar.setNavigationOnClickListener { navigationController.navigateUp() }
        binding.firstText.setText(R.string.delivery_info)
        binding.firstText.setOnClickListener { navigationController.openFragment(InfoOfDeliveryFragment.newInstance()) }
        binding.secondText.setText(R.string.about_app)
        binding.secondText.setOnClickListener { navigationController.openFragment(AboutAppFragment.newInstance()) }
        // The screen has nothing to load, so the flipper goes straight to its data state.
        binding.flipper.showDataState()
    }
}
