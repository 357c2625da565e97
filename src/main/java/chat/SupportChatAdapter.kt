/*
 * Keeps the support chat messages in arrival order and binds each message's text to one
 * TextItemBinding row. Single messages and batches go through the same duplicate check, and each
 * accepted message is reported to the RecyclerView as one insertion at the end.
 */
package chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextItemBinding
import com.webimapp.android.sdk.Message

/**
 * The messages of the support chat, oldest first, one text row each.
 */
class SupportChatAdapter : RecyclerView.Adapter<SupportChatAdapter.MessageViewHolder>() {

    /**
     * Each entry pairs the message with the text the row shows, taken once when the message is
     * added.
     */
    private val messages = mutableListOf<MessageEntry>()

    /**
     * A message already shown (same client side id) is not added twice.
     */
    fun addMessage(message: Message) {
        // The check scans the whole list, so if two messages share a clientSideId, the first one's
        // text stays.
        if (messages.any { it.message.clientSideId == message.clientSideId }) return
        // A message with null text is shown as an empty row.
        messages.add(MessageEntry(message, message.text.orEmpty()))
        // Only the new last index is reported; for example, the fourth message inserts at 3, so
        // rows already bound are not redrawn.
        notifyItemInserted(messages.size - 1)
    }

    fun addMessages(messages: List<Message>) {
        messages.forEach(::addMessage)
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.binding.text.text = messages[position].text
    }

    class MessageViewHolder(val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root)
}
