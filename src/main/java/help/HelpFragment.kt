/*
 * Shows fixed text only: onViewCreated sets the toolbar title and the two texts from string
 * resources, then switches the flipper straight to its data state, since nothing is loaded.
 */
package help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseBindingFragment
import app.binding.ToolbarFlipperBinding
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding

/**
 * Help for signing in, opened from the phone screen: what to do when the code does not come.
 */
class HelpFragment : BaseBindingFragment<ToolbarFlipperBinding>() {

    companion object {
        fun newInstance() = HelpFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ToolbarFlipperBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Padding for the system bars keeps the toolbar and the texts clear of them.
        binding.root.addSystemInsetsPadding()
        binding.toolbar.setTitle(R.string.help_title)
        // Back pops one entry from the parent fragment manager directly.
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.firstText.setText(R.string.help_code_title)
        binding.secondText.setText(R.string.help_code_text)
        binding.flipper.showDataState()
    }
}
