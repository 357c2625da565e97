/*
 * Lists restaurants sorted by title, each row showing the title, the address, a metro colour dot
 * and today's hours. setRestaurants replaces the backing list, sorts it with TitleComparator and
 * rebinds all rows, and onBindViewHolder fills each holder from the item at its position. A tap
 * passes that restaurant's id, not its position, to the listener set through
 * setOnItemClickListener.
 */
package ui.restaurants

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRestaurantBinding
import app.util.findTodayPeriod
import app.util.formatNextHours
import app.util.parseColorOrDefault
import app.util.setOnClick
import com.telvavik.yakitoriya.data.model.Restaurant

class PlainRestaurantAdapter : RecyclerView.Adapter<PlainRestaurantAdapter.PlainRestaurantViewHolder>() {
    /**
     * Starts as a no-op and is read at click time, so a listener set after rows already exist
     * still applies.
     */
    private var onItemClick: (Int) -> Unit = {}
    private val restaurants = arrayListOf<Restaurant>()

    inner class PlainRestaurantViewHolder(
        parent: ViewGroup,
        private val binding: ItemRestaurantBinding =
            ItemRestaurantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClick {
                val position = bindingAdapterPosition
                // NO_POSITION appears while the row is being removed or the data has just changed;
                // this guard avoids indexing the list with -1.
                if (position != RecyclerView.NO_POSITION) onItemClick(restaurants[position].id)
            }
        }

        fun bind(restaurant: Restaurant) {
            binding.textViewRestaurantTitle.text = restaurant.placeTitle

            // The dot is hidden but keeps its space when the metro or its colour is missing or
            // blank.
            binding.circleImageViewRestaurantIndicator.isInvisible = restaurant.metro?.color.isNullOrBlank()
            binding.circleImageViewRestaurantIndicator.setColorFilter(restaurant.metro?.color.parseColorOrDefault())

            binding.textViewRestaurantAddress.text = restaurant.address

            val today = restaurant.findTodayPeriod()
            binding.textViewRestaurantTime.isGone = today == null
            binding.textViewRestaurantTime.text = today?.formatNextHours(itemView.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlainRestaurantViewHolder {
        return PlainRestaurantViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PlainRestaurantViewHolder, position: Int) {
        holder.bind(restaurants[position])
    }

    override fun getItemCount() = restaurants.size

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun setRestaurants(restaurants: List<Restaurant>) {
        this.restaurants.clear()
        this.restaurants += restaurants
        if (this.restaurants.size > 1) {
            this.restaurants.sortWith(TitleComparator())
        }
        notifyDataSetChanged()
    }

    class TitleComparator : Comparator<Restaurant> {
        override fun compare(o1: Restaurant, o2: Restaurant): Int {
            // compareValues puts a null title before any other, and equal titles keep their input
            // order because sortWith is stable.
            return compareValues(o1.placeTitle, o2.placeTitle)
        }
    }
}
