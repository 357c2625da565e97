/*
 * A two-row sheet on LinearTextBinding. The first row dismisses the sheet and hands a new
 * SupportChatFragment to the router. The second row only dismisses it.
 */
package chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.StringRes
import app.binding.LinearTextBinding
import com.telvavik.yakitoriya.R

/**
 * A sheet that offers the support chat: its first row opens the chat, the second closes the sheet.
 */
class SupportFragment : HiltBaseFragment<LinearTextBinding>() {

    companion object {
        fun newInstance() = SupportFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LinearTextBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstText.setText(R.string.support_chat_open)
        binding.secondText.setText(StringRes.cancelLabel)
        binding.firstText.setOnClickListener {
            // The sheet is dismissed before the chat is opened, so the sheet is not left behind
            // when the user comes back.
            dismiss()
            router.openFragment(SupportChatFragment.newInstance())
        }
        binding.secondText.setOnClickListener { dismiss() }
    }
}
