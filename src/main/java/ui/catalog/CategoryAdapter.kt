/*
 * Shows a list of category titles in which one position is highlighted with a larger size, another
 * font, another color and no top margin. selectPosition records the old and new positions in
 * changedPositions and notifies both. The rebinds that follow go through bindItem, which removes
 * each position from that set, so only the first bind after a selection change animates and later
 * rebinds just apply the final style. A click selects the item and then passes its category id to
 * the listener. measureFirstItemWidth and measureLastItemWidth bind throwaway holders in selected
 * style to get a width.
 */
package ui.catalog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.R
import app.binding.FrameTextBinding
import com.telvavik.yakitoriya.data.model.Category
import com.telvavik.yakitoriya.utils.CountProvider
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.setTopMargin

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>(), CountProvider {

    /**
     * Positions whose selection state flipped and are still waiting for a rebind; bindItem takes
     * each entry out once, so a later ordinary rebind of that position does not replay the
     * animation.
     */
    private val changedPositions = mutableSetOf<Int>()
    private var listener: (Int) -> Unit = {}
    private var items = mutableListOf<Category>()
    override fun getItemCount(): Int = items.size
    /**
     * Through CountProvider this reports the selected index, not the number of items.
     */
    override fun count(): Int = selectedPosition

    /**
     * Starts at 0, so the first category is highlighted before anything is chosen; submitItems
     * does not reset it.
     */
    private var selectedPosition = 0

    private fun measureItemWidth(
        position: Int,
        parent: ViewGroup,
    ): Int {
        // A detached holder is bound with the selected style (27 instead of 16) and needsAnimation
        // false, so no animator starts and the width reflects the highlighted look.
        val holder = CategoryViewHolder(parent)
        holder.bind(items[position], isSelected = true, false)
        return holder.measureWidth()
    }

    fun measureFirstItemWidth(parent: ViewGroup): Int = measureItemWidth(0, parent)
    /**
     * Needs at least one submitted item; on an empty list the index is -1 and the lookup throws.
     */
    fun measureLastItemWidth(parent: ViewGroup): Int = measureItemWidth(items.size - 1, parent)

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(newItems: List<Category>) {
        items.clear()
        // Each category is copied with an empty list as its third constructor argument, so the
        // adapter keeps only the id and title.
        items.addAll(newItems.map { Category(it.id, it.title, listOf()) })
        notifyDataSetChanged()
    }

    fun setOnCategorySelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun selectPosition(position: Int) {
        val currentSelectedPosition = selectedPosition
        // Choosing the current position again returns here with no notification and no animation.
        if (currentSelectedPosition == position) return
        selectedPosition = position
        // Both positions are recorded before notifying, so the rebinds those calls trigger find
        // them in the set.
        changedPositions.add(currentSelectedPosition)
        changedPositions.add(selectedPosition)
        notifyItemChanged(currentSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CategoryViewHolder = CategoryViewHolder(parent)

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int,
    ) {
        bindItem(holder, position)
    }

    fun bindItem(
        holder: CategoryViewHolder,
        position: Int,
    ) {
        val category = items[position]
        // remove returns true only if the position was pending, e.g. moving the selection from 1
        // to 3 rebinds 1 and 3 with the flag true, and 1 animates back to the plain style.
        holder.bind(category, selectedPosition == position, changedPositions.remove(position))
    }

    inner class CategoryViewHolder(
        parent: ViewGroup,
        private val binding: FrameTextBinding =
            FrameTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so that a new selection change on this holder cancels an animation that is still
         * running.
         */
        private var runningAnimator: Animator? = null

        fun bind(
            category: Category,
            isSelected: Boolean,
            needsAnimation: Boolean,
        ) {
            binding.textView.text = category.title
            binding.textView.typeface = typefaceFor(isSelected)
            binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeFor(isSelected))
            binding.textView.setTextColor(colorFor(isSelected))
            binding.textView.setTopMargin(startPaddingFor(isSelected))

            if (needsAnimation) {
                animateSelection(isSelected)
            }

            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind, so it stays
                // correct if the item has moved.
                if (selectedPosition == bindingAdapterPosition) return@setOnClickListener
                selectPosition(bindingAdapterPosition)
                // The listener receives the category id, not the adapter position.
                listener(category.id)
            }
        }

        private fun animateSelection(selected: Boolean) {
            runningAnimator?.cancel()
            // The typeface and margin switch at once; only the text size and color are tweened.
            binding.textView.typeface = typefaceFor(selected)
            binding.textView.setTopMargin(startPaddingFor(selected))
            // Animates from the other state's size to this state's, e.g. 16 to 27 when becoming
            // selected.
            val textSizeAnimator =
                ObjectAnimator.ofFloat(
                    binding.textView,
                    "textSize",
                    textSizeFor(!selected),
                    textSizeFor(selected),
                )
            // ArgbEvaluator blends each color channel, and the update listener applies every
            // intermediate value.
            val colorAnimator =
                ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    colorFor(!selected),
                    colorFor(selected),
                ).apply {
                    addUpdateListener { binding.textView.setTextColor(it.animatedValue as Int) }
                }

            AnimatorSet()
                .apply {
                    playTogether(textSizeAnimator, colorAnimator)
                    // Both tweens share this 200 ms duration.
                    duration = 200
                }.also { runningAnimator = it }
                .start()
        }

        private fun typefaceFor(selected: Boolean): Typeface? = if (selected) ResourcesCompat.getFont(itemView.context, R.font.title_selected) else ResourcesCompat.getFont(itemView.context, R.font.title_regular)

        private fun colorFor(selected: Boolean): Int = if (selected) ContextCompat.getColor(itemView.context, R.color.roundation) else ContextCompat.getColor(itemView.context, R.color.text)

        private fun textSizeFor(selected: Boolean): Float = if (selected) 27f else 16f

        /**
         * Unselected titles get a 3 dp top margin and selected ones none.
         */
        private fun startPaddingFor(selected: Boolean): Int = if (selected) 0 else dpToPx(3)

        fun measureWidth(): Int {
            // UNSPECIFIED in both directions gives the view's natural content width, with no limit
            // from a parent.
            itemView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            return itemView.measuredWidth
        }
    }
}
