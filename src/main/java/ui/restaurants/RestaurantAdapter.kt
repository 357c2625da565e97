/*
 * Shows restaurants in a RecyclerView ordered by distance from a Location once one is set, with
 * that distance shown in each row. setRestaurants and setLocation both store their input and then
 * go through sortAndNotify, so the list ends up sorted whichever of them arrives first. Without a
 * location, rows keep the order they were given and no distance text is set.
 */
package ui.restaurants

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.base.StringRes
import app.binding.ItemRestaurantBinding
import app.util.distanceBetween
import app.util.findTodayPeriod
import app.util.formatNextHours
import app.util.parseColorOrDefault
import app.util.setOnClick
import com.telvavik.yakitoriya.data.model.Restaurant
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class RestaurantAdapter : RecyclerView.Adapter<RestaurantAdapter.RestaurantViewHolder>() {
    private var onItemClick: (Int) -> Unit = {}
    private val restaurants = arrayListOf<Restaurant>()
    private var location: Location? = null
    /**
     * The French locale formats numbers with a comma as the decimal separator, so 1.2 is shown as
     * "1,2".
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.FRANCE)

    inner class RestaurantViewHolder(
        parent: ViewGroup,
        private val binding: ItemRestaurantBinding =
            ItemRestaurantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClick {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(restaurants[position].id)
                }
            }
        }

        fun bind(restaurant: Restaurant) {
            binding.textViewRestaurantTitle.text = restaurant.placeTitle

            if (location != null) {
                // distanceBetween's result is divided by 1000 for the km label and then rounded
                // half-up to one decimal through its string form. This makes BigDecimal start from
                // the short decimal text rather than the double's exact binary value. For example,
                // 1234.0 becomes 1.234, then 1.2, and is shown as "1,2" followed by the distanceKm
                // string.
                val dist = BigDecimal(distanceBetween(restaurant.geo, location).div(1000.0).toString())
                    .setScale(1, RoundingMode.HALF_UP)
                binding.textViewRestaurantDistance.text =
                    numberFormat.format(dist).plus(itemView.context.getString(StringRes.distanceKm))
            }

            binding.circleImageViewRestaurantIndicator.isInvisible = restaurant.metro?.color.isNullOrBlank()
            binding.circleImageViewRestaurantIndicator.setColorFilter(restaurant.metro?.color.parseColorOrDefault())

            binding.textViewRestaurantAddress.text = restaurant.address

            val today = restaurant.findTodayPeriod()
            binding.textViewRestaurantTime.isGone = today == null
            binding.textViewRestaurantTime.text = today?.formatNextHours(itemView.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantViewHolder {
        return RestaurantViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        holder.bind(restaurants[position])
    }

    override fun getItemCount() = restaurants.size

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun setRestaurants(restaurants: List<Restaurant>) {
        this.restaurants.clear()
        this.restaurants += restaurants
        sortAndNotify()
    }

    fun setLocation(location: Location?) {
        this.location = location
        sortAndNotify()
    }

    private fun sortAndNotify() {
        // Sorting only happens when a location is known, and it puts the nearest first. Both
        // distances are recomputed on each comparison, and equal distances keep their previous
        // order because the sort is stable.
        location?.let {
            if (restaurants.size > 1) {
                restaurants.sortWith { o1, o2 ->
                    distanceBetween(o1.geo, location).compareTo(distanceBetween(o2.geo, location))
                }
            }
        }
        notifyDataSetChanged()
    }
}
