/*
 * Inflates one restaurant row and fills it from a RestaurantItem: the radio icon follows
 * availability, and clicks report the restaurant.
 */
package app.ui.addresspicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.DrawableIds
import app.binding.ImageTwoTextFullBinding

class RestaurantViewHolder(
    parent: ViewGroup,
    private val listener: RestaurantAdapter.OnRestaurantClickListener,
    private val binding: ImageTwoTextFullBinding = ImageTwoTextFullBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RestaurantItem) {
        // Both branches set an icon, so a recycled row never keeps the previous item's state.
        binding.image.setImageResource(
            if (item.available) {
                DrawableIds.ic_radio_on
            } else {
                DrawableIds.ic_radio_off
            }
        )

        binding.subtitleText.text = item.restaurant.title

        binding.titleText.text = item.restaurant.address

        // Replaced on each bind, so a click reports the restaurant shown now.
        itemView.setOnClickListener { listener.onRestaurantSelected(item.restaurant) }
    }
}
