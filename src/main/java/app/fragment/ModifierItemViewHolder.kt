/*
 * Binds a modifier row that has plus and minus buttons and an animated count. Each bind looks up
 * its views by id and fills in the title, count, price and image. It then enables each button only
 * within range: plus below the modifier's per-dish maximum, and minus above zero. Button clicks go
 * to the listener with the item from the latest bind.
 */
package app.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.R
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.Price
import com.telvavik.yakitoriya.ui.views.AnimatedCounter

internal class ModifierItemViewHolder(
    parent: ViewGroup,
    private val listener: ModifierListener,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_modifier, parent, false),
) {
    init {
        // Set once at creation, because the counter view stays with this holder across binds.
        itemView.findViewById<AnimatedCounter>(R.id.counter).setTextAppearance(R.style.textAppearance)
    }

    private fun onIncrementClick(item: ModifierItem, view: View?) = listener.onIncrement(item)

    private fun onDecrementClick(item: ModifierItem, view: View?) = listener.onDecrement(item)

    fun bind(item: ModifierItem, animate: Boolean) {
        val imageView = itemView.findViewById<ImageView>(R.id.image_view)
        val plusButton = itemView.findViewById<ImageView>(R.id.plus_button)
        val minusButton = itemView.findViewById<ImageView>(R.id.minus_button)
        itemView.findViewById<TextView>(R.id.title_text).text = item.modifier.title
        // The animate flag is passed straight to the counter.
        itemView.findViewById<AnimatedCounter>(R.id.counter).setCount(item.count, animate)
        val priceView = itemView.findViewById<TextView>(R.id.price_text)
        val price = item.modifier.price()
        priceView.text = Price(price).formatPrice(itemView.resources)
        // Only exactly 0.0 hides the price, and INVISIBLE keeps its space, unlike the dish row,
        // which uses GONE for any price not above zero.
        priceView.visibility = if (price == 0.0) View.INVISIBLE else View.VISIBLE

        val dp48 = itemView.resources.getDimensionPixelSize(R.dimen.item_spinner_min_height)
        imageView.setImageDrawable(null)
        item.modifier.image?.let { modifierImage ->
            imageView.loadImage(
                modifierImage,
                width = dp48,
                height = dp48
            )
        }

        // Example: with maxPerDish 2, counts 0 and 1 enable plus, and count 2 disables it.
        if (item.count < item.modifier.maxPerDish()) {
            plusButton.isEnabled = true
            plusButton.alpha = 1f
            plusButton.setOnClickListener { view -> onIncrementClick(item, view) }
        } else {
            // The click listener from an earlier bind stays attached, but a disabled view does not
            // deliver clicks.
            plusButton.isEnabled = false
            plusButton.alpha = 0.3f
        }

        // Minus is enabled for any positive count, so this row offers no decrement at zero.
        if (item.count > 0) {
            minusButton.isEnabled = true
            minusButton.alpha = 1f
            minusButton.setOnClickListener { view -> onDecrementClick(item, view) }
        } else {
            minusButton.isEnabled = false
            minusButton.alpha = 0.3f
        }
    }
}
