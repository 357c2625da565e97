/*
 * Shows one restaurant row per item and passes the shared listener to every row it creates;
 * setItems swaps in the caller's list and redraws all rows.
 */
package app.ui.addresspicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.model.Restaurant

class RestaurantAdapter(
    private val listener: OnRestaurantClickListener,
) : RecyclerView.Adapter<RestaurantViewHolder>() {

    private var items = emptyList<RestaurantItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RestaurantViewHolder {
        return RestaurantViewHolder(parent, listener)
    }

    fun setItems(items: List<RestaurantItem>) {
        // Keeps the given list itself rather than a copy, so later changes by the caller show only
        // after another notify.
        this.items = items
        notifyDataSetChanged()
    }

    fun interface OnRestaurantClickListener {

        fun onRestaurantSelected(restaurant: Restaurant)
    }
}
