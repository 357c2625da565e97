/*
 * Shows a list of restaurants in a RecyclerView, with each card inflated from CircleItemBinding.
 * setRestaurants replaces the stored list and redraws every row, and onBindViewHolder fills each
 * holder from that list by position. The click callbacks are kept in fields and read when a click
 * happens. Each holder looks up its restaurant by its current adapter position at that moment, so
 * clicks always act on the list as it is then. Until a listener is set, clicks do nothing.
 */
package app.restaurant.ui

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleItemBinding
import app.util.findTodayPeriod
import app.util.formatNextHours
import app.util.makeInvisible
import app.util.parseColorOrDefault
import app.util.setOnClick
import app.util.show
import com.telvavik.yakitoriya.data.model.Coordinates
import com.telvavik.yakitoriya.data.model.Restaurant

class RestaurantsAdapter: RecyclerView.Adapter<RestaurantsAdapter.RestaurantViewHolder>() {
    /**
     * The adapter keeps its own list, so adding to or removing from the caller's list has no
     * effect until setRestaurants is called again.
     */
    private val restaurants: MutableList<Restaurant> = mutableListOf()
    /**
     * Starts as a no-op, so a click before setOnItemClickListener is ignored.
     */
    private var onItemClick: (Restaurant) -> Unit = {}
    private var onCreateWayClick: (coordinates: Coordinates) -> Unit = {}

    fun setOnItemClickListener(onItemClick: (Restaurant) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setOnCreateWayClickListener(onCreateWayClick: (coordinates: Coordinates) -> Unit) {
        this.onCreateWayClick = onCreateWayClick
    }

    fun setRestaurants(restaurants: List<Restaurant>) {
        this.restaurants.run {
            clear()
            addAll(restaurants)
        }
        // Every row is redrawn, because the old and new lists are never compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = restaurants.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantViewHolder {
        return RestaurantViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        holder.bind(restaurants[position])
    }

    /**
     * Returns null for a position outside the list, such as -1 or size, instead of throwing.
     */
    fun getRestaurantIdAt(position: Int): Int? {
        return restaurants.getOrNull(position)?.id
    }

    inner class RestaurantViewHolder(
        parent: ViewGroup,
        private val binding: CircleItemBinding = CircleItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ),
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.iconImage.setOnClick {
                // bindingAdapterPosition can be NO_POSITION (-1) while an item is being removed,
                // and getOrNull turns that into no action. A restaurant with a null geo also does
                // nothing.
                restaurants.getOrNull(bindingAdapterPosition)?.geo?.let {
                    onCreateWayClick(it)
                }
            }
            itemView.setOnClick {
                restaurants.getOrNull(bindingAdapterPosition)?.let { onItemClick(it) }
            }
            // Items start shrunk with a hidden indicator; bind() restores the first one
            itemView.run {
                scaleX = 0.97f
                scaleY = 0.75f
            }
            binding.run {
                avatarImage.makeInvisible()
            }
        }

        fun bind(restaurant: Restaurant) {
            // Only the holder at position 0 gets full scale and a shown avatar here.
            when (bindingAdapterPosition) {
                0 -> {
                    itemView.run {
                        scaleX = 1f
                        scaleY = 1f
                    }
                    binding.run {
                        avatarImage.show()
                    }
                }
            }

            // The metro station name, when present, is shown instead of the title.
            binding.nameText.text = restaurant.metro?.name ?: restaurant.title
            binding.run {
                avatarImage.run {
                    // This overrides the show() above: the avatar is visible only when the metro
                    // colour is non-blank. For example, a null metro hides it even at position 0.
                    visibility = if (restaurant.metro?.color.isNullOrBlank()) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    // The tint comes from the metro colour string through parseColorOrDefault,
                    // even when the avatar is hidden.
                    setColorFilter(
                        restaurant.metro?.color.parseColorOrDefault()
                    )
                }
            }
            binding.roleText.text = restaurant.address
            binding.statusText.apply {
                // Null or empty phones hide this line. Otherwise the first number is shown, and a
                // tap dials it.
                visibility = if (restaurant.phones.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                text = restaurant.phones?.firstOrNull()
                setOnClick {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    itemView.context.startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:${restaurant.phones?.firstOrNull()}")
                        )
                    )
                }
            }
            binding.dateText.apply {
                // Hidden when findTodayPeriod returns null; otherwise shows that period's next
                // hours, formatted for the context.
                val todayPeriod = restaurant.findTodayPeriod()
                visibility = if (todayPeriod != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = todayPeriod?.formatNextHours(itemView.context)
            }
        }
    }
}
