package ui.catalog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.R
import app.binding.DualImageBinding
import app.binding.ShapeImageBinding
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.PromoSlide
import com.telvavik.yakitoriya.utils.dpToPx

/**
 * Adapter class for displaying different types of promotional slides in a RecyclerView.
 *
 * This adapter handles three types of slides:
 * 1. Single image (SQUARE type) - 170dp wide
 * 2. Two images (DOUBLE_LINE type)
 * 3. Single image (SINGLE_LINE type) - 358dp wide
 *
 * @property listener Callback interface for handling slide item click events
 */
class PromoSlideAdapter(private val listener: SlideClickListener) :
    RecyclerView.Adapter<PromoSlideAdapter.SlideViewHolder>() {

    /**
     * Interface for handling click events on slide items
     */
    fun interface SlideClickListener {
        fun onItemClick(item: PromoSlide.ItemContent)
    }

    // Create ViewHolder based on the slide type
    /**
     * Creates a ViewHolder for one of the slide types depending on [viewType].
     *
     * @param parent The ViewGroup into which the new view will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new SlideViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        // These view types must match the values returned by getItemViewType. Type 2 (SINGLE_LINE)
        // falls through to the 358dp single-image holder.
        return when (viewType) {
            0 -> SingleImageHolder(
                parent,
                dpToPx(170)
            ) // Square slide

            1 -> DoubleImageHolder(parent) // Double line slides
            else -> SingleImageHolder(
                parent, dpToPx(358)
            ) // Single line slide
        }
    }

    /**
     * Binds data to the ViewHolder at the specified position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the item at the given position.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        holder.bindSlide(items[position])
    }

    /**
     * Sets the data items and notifies any registered observers that the data set has changed.
     *
     * @param items The list of slides to be displayed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<PromoSlide>) {
        // The whole list is replaced and fully rebound, with no per-item change tracking.
        this.items = items
        notifyDataSetChanged()
    }

    // Determine view type based on slide type
    /**
     * Returns the view type of the item at [position].
     *
     * @param position The position to query.
     * @return The view type of the item. The implementation uses: 0 for SQUARE, 1 for DOUBLE_LINE, 2 for SINGLE_LINE.
     */
    override fun getItemViewType(position: Int): Int {
        // This `when` is exhaustive over the enum, so a new slide type fails to compile until it
        // gets a number here and a holder in onCreateViewHolder.
        return when (items[position].type) {
            PromoSlide.Type.SQUARE -> 0
            PromoSlide.Type.DOUBLE_LINE -> 1
            PromoSlide.Type.SINGLE_LINE -> 2
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount() = items.size

    /**
     * Base ViewHolder class for slides to ensure a common `bindSlide` contract.
     */
    abstract class SlideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindSlide(slide: PromoSlide)
    }

    /**
     * ViewHolder for a single image slide (SQUARE or SINGLE_LINE types).
     * Handles image loading, click listeners, and sets the item width.
     */
    inner class SingleImageHolder(parent: ViewGroup, width: Int) :
        SlideViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_promo_slide,
                parent,
                false
            )
        ) {

        private val binding = ShapeImageBinding.bind(itemView)

        init {
            // The width is set only once, at creation. That is enough because a holder is only
            // reused for the same view type, and each type has a fixed width.
            binding.root.updateLayoutParams { this.width = width }
        }

        /**
         * Sets up image loading and click handling for a single image slide
         */
        override fun bindSlide(slide: PromoSlide) {
            // Load image
            binding.image.loadImage(slide.content.firstOrNull()?.image ?: "", null, R.drawable.promo_placeholder, R.drawable.promo_placeholder, ImageView.ScaleType.CENTER_CROP)

            // Set click listener
            binding.image.setOnClickListener {
                // Clicks report only the first content item. A slide with empty content ignores
                // clicks.
                slide.content.firstOrNull()?.let { item ->
                    listener.onItemClick(item)
                }
            }
        }
    }

    /**
     * ViewHolder for a double image slide (DOUBLE_LINE type).
     * Shows the first and the last image of the slide side by side.
     */
    inner class DoubleImageHolder(parent: ViewGroup) :
        SlideViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_double_promo_slide,
                parent,
                false
            )
        ) {

        private val binding = DualImageBinding.bind(itemView)

        /**
         * Sets up image loading and click handling for a double image slide
         */
        override fun bindSlide(slide: PromoSlide) {
            // Load first image
            binding.imageFirst.loadImage(
                slide.content.firstOrNull()?.image ?: "",
                null,
                R.drawable.promo_placeholder, R.drawable.promo_placeholder,
                ImageView.ScaleType.CENTER_CROP
            )

            // Load second image
            binding.imageSecond.loadImage(
                slide.content.lastOrNull()?.image ?: "",
                null,
                R.drawable.promo_placeholder, R.drawable.promo_placeholder,
                ImageView.ScaleType.CENTER_CROP
            )

            // Set click listeners for both images
            binding.imageFirst.setOnClickListener {
                // With a single content item, firstOrNull and lastOrNull return the same item, so
                // both images show it and report it. Middle items of longer lists are never shown.
                slide.content.firstOrNull()?.let { item ->
                    listener.onItemClick(item)
                }
            }

            binding.imageSecond.setOnClickListener {
                slide.content.lastOrNull()?.let { item ->
                    listener.onItemClick(item)
                }
            }
        }
    }

    /**
     * Starts empty, so getItemCount is 0 until submitItems is called.
     */
    private var items: List<PromoSlide> = listOf()

    companion object
}
