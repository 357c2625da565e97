package app.cardlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.DrawableIds
import app.binding.SwipeItemBinding
import app.util.loadImage
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.telvavik.yakitoriya.data.model.Card

/**
 * Rows of the saved bank cards: the card image, its number and validity; a row swiped open shows
 * the delete button. Pages are appended in load order.
 */
class CardListAdapter : RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {

    private val cards = mutableListOf<Card>()
    private val viewBinderHelper = ViewBinderHelper()

    var onCardClick: (Card) -> Unit = {}
    var onDeleteClick: (Card) -> Unit = {}

    fun addCards(cards: List<Card>) {
        this.cards.addAll(cards)
        notifyDataSetChanged()
    }

    fun clear() {
        cards.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(SwipeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        // The swipe state follows the card id, so an open row stays with its card.
        viewBinderHelper.bind(holder.binding.swipeContent, "${card.id}")
        holder.bind(card)
    }

    inner class CardViewHolder(val binding: SwipeItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(card: Card) {
            binding.image.loadImage(card.image, placeholder = DrawableIds.iconCard, error = DrawableIds.iconCard)
            binding.titleText.text = card.number.orEmpty()
            binding.subtitleText.text = card.validity.orEmpty()
            binding.contentLayout.setOnClickListener { onCardClick(card) }
            binding.deleteButton.setOnClickListener { onDeleteClick(card) }
        }
    }
}
