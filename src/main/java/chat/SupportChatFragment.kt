/*
 * Drives the operator chat through SupportChatViewModel. onRefresh asks it to load the user,
 * chatInitEvent hands the user back, openSession builds a Webim session with visitor fields and
 * attaches it, and chatViewStream then delivers the MessageStream that showMessages tracks into
 * SupportChatAdapter. The flag sessionAttached gates typing, sending, pausing and destroying of
 * the session. The message tracker lives with the view and is destroyed with it, while the session
 * lives in the view model and is destroyed only when the fragment goes for good.
 */
package chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SupportChatBinding
import app.input.ScreenType
import app.preferences.AppPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.telvavik.yakitoriya.data.model.User
import com.telvavik.yakitoriya.ui.support.SupportChatViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.webimapp.android.sdk.Message
import com.webimapp.android.sdk.MessageListener
import com.webimapp.android.sdk.MessageStream
import com.webimapp.android.sdk.MessageTracker
import com.webimapp.android.sdk.Webim
import javax.inject.Inject

/**
 * The operator chat: once the user is known a chat session is opened with the user's name and
 * phone as visitor fields, its messages are listed and new ones are sent from the input below.
 */
class SupportChatFragment : HiltBaseFragmentV2<SupportChatBinding>(), SupportChatCallbacks {

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var preferencesStorage: AppPreferences

    private val viewModel: SupportChatViewModel by viewModels()

    private val messagesAdapter = SupportChatAdapter()

    private var messageTracker: MessageTracker? = null

    /**
     * Set by openSession, or in onViewCreated when the view model already holds a chat stream;
     * nothing here sets it back to false.
     */
    private var sessionAttached = false

    companion object {
        /**
         * The one history request in showMessages asks for at most this many messages.
         */
        private const val MESSAGES_PAGE = 100

        fun newInstance() = SupportChatFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SupportChatBinding.inflate(inflater, container, false)

    // While it shows, a chat push updates the unread count and posts no notification.
    override fun getScreenType() = ScreenType.CHAT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding(applyBottomInset = true)
        binding.toolbar.setNavigationOnClickListener { navigationController.navigateUp() }
        // stackFromEnd lays rows out from the bottom, so a short history sits just above the
        // input.
        binding.messageList.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.messageList.adapter = messagesAdapter
        binding.stateFlipper.setRetryMethod(::onRefresh)

        binding.sendButton.setOnClickListener { sendMessage() }
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Edits are reported as typing only once a session is attached.
                if (sessionAttached) viewModel.setVisitorTyping2(s?.toString().orEmpty())
            }
        })

        // A screen rebuilt after the phone is turned finds its session still open in the kept view model.
        sessionAttached = sessionAttached || viewModel.chatViewStream.value != null
        // Only a User opens the session; openSession ignores further users once attached.
        viewModel.chatInitEvent.observe(viewLifecycleOwner) { user -> (user as? User)?.let(::openSession) }
        // Each stream value replaces the tracker, so a rebuilt view subscribes again to the stream
        // the view model kept.
        viewModel.chatViewStream.observe(viewLifecycleOwner) { (_, stream) -> showMessages(stream) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { failed ->
            if (failed == true) binding.stateFlipper.setStateError()
        }

        // With a session already attached, the view model only gets the new root view; otherwise
        // loading is shown and the flow starts from the user.
        if (sessionAttached) {
            viewModel.publishChatView(binding.root)
        } else {
            onRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeSession()
    }

    override fun onPause() {
        // Pausing is skipped while no session is attached.
        if (sessionAttached) viewModel.pauseSession()
        super.onPause()
    }

    override fun onDestroyView() {
        // The tracker feeds this view's adapter and list, so it goes with the view; showMessages
        // makes a new one for the next view.
        messageTracker?.destroy()
        messageTracker = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // During a rotation isChangingConfigurations is true and the session is kept for the next
        // instance. A null activity counts as not changing, so the session is destroyed then.
        if (sessionAttached && activity?.isChangingConfigurations != true) viewModel.destroySession()
        super.onDestroy()
    }

    /**
     * Loads the user again and, with the user, opens the chat session.
     */
    override fun onRefresh() {
        binding.stateFlipper.showLoadingState()
        viewModel.loadChat()
    }

    override fun onClear() {
        binding.messageInput.text?.clear()
    }

    private fun openSession(user: User) {
        // A second chatInitEvent, for example after a retry, must not build a second session.
        if (sessionAttached) return
        val builder = Webim.newSessionBuilder().setVisitorFieldsJson(visitorFieldsJson(user))
        viewModel.attachSession(builder.build())
        sessionAttached = true
        viewModel.startChat2()
        viewModel.publishChatView(binding.root)
    }

    private fun visitorFieldsJson(user: User): String {
        // Moshi needs the runtime type Map<String, Any> spelled out because Kotlin generics are
        // erased.
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val fields = mapOf(
            "display_name" to user.name.orEmpty(),
            "phone" to preferencesStorage.getPhone().orEmpty()
        )
        // This produces {"fields":{"display_name":...,"phone":...}}; a missing name or phone
        // becomes an empty string, not null.
        return moshi.adapter<Map<String, Any>>(type).toJson(mapOf("fields" to fields))
    }

    private fun showMessages(stream: MessageStream) {
        // The old tracker is destroyed first so its listener stops feeding the adapter once a new
        // stream arrives.
        messageTracker?.destroy()
        messageTracker = stream.newMessageTracker(object : MessageListener {
            override fun messageAdded(before: Message?, message: Message) {
                messagesAdapter.addMessage(message)
                // With five messages this scrolls to position 4. A message the adapter dropped as
                // a duplicate still scrolls to the end.
                binding.messageList.scrollToPosition(messagesAdapter.itemCount - 1)
            }
        }).also { tracker ->
            tracker.getNextMessages(MESSAGES_PAGE) { messages -> messagesAdapter.addMessages(messages) }
        }
        // The data state shows as soon as the tracker exists, before the history page arrives.
        binding.stateFlipper.showDataState()
    }

    private fun sendMessage() {
        val text = binding.messageInput.text?.toString()?.trim().orEmpty()
        // Blank or all-space text is not sent. Before attachment nothing is sent and the input
        // keeps its text.
        if (text.isEmpty() || !sessionAttached) return
        viewModel.sendMessage2(text)
        onClear()
    }
}
