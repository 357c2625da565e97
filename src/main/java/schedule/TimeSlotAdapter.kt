/*
 * Holds a list of labelled time slots and one selected index, shown as rows whose text grows when
 * selected and fades when the slot is invalid. Positions coming from a wrapped, endless list are
 * folded back into range with modular arithmetic before use. findValidOffset and the stored last
 * scroll position together decide which way to search for the nearest valid slot.
 */
package schedule

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewBinding
import java.time.LocalDateTime

class TimeSlotAdapter : RecyclerView.Adapter<TimeSlotAdapter.SlotViewHolder>() {

    class SlotViewHolder(
        parent: ViewGroup,
        private val binding: TextViewBinding = TextViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item, isSelected: Boolean) {
            binding.textView.text = item.text
            val textSize = if (isSelected) 20 else 17
            binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
            binding.textView.alpha = if (item.isValid) 1f else 0.5f
        }

    }

    data class Item(
        val text: String,
        val date: LocalDateTime,
        val isValid: Boolean
    )

    private var items = emptyList<Item>()

    var selectedPosition = 0
        private set
    /**
     * Target of the previous scroll; the next target is compared with it to choose the search
     * direction.
     */
    private var lastScrollPosition = 0

    /**
     * Adds itemCount once if the sum is negative, then takes the remainder. With 6 items, value 0
     * and offset -1 give 5, and value 13 gives 1.
     */
    private fun wrapIndex(value: Int, offset: Int): Int {
        var newIndex = value + offset
        if (newIndex < 0) {
            newIndex += itemCount
        }
        return newIndex % itemCount
    }

    val selectedItem: Item
        get() = items[selectedPosition]

    // Steps away from the position in the scroll direction until a valid item is reached
    fun findValidOffset(position: Int): Int {
        // Needs a non-empty list. If no slot is valid, the loop stops after a full turn and
        // returns plus or minus itemCount, which lands back on the same row.
        val fixedPosition = position % itemCount
        var validOffset = 0
        while (!items[wrapIndex(fixedPosition, validOffset)].isValid && Math.abs(validOffset) < itemCount) {
            if (position > lastScrollPosition) {
                validOffset++
            } else {
                validOffset--
            }
        }
        return validOffset
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        return SlotViewHolder(parent)
    }

    fun setLastScrollPosition(value: Int) {
        lastScrollPosition = value
    }

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        holder.bind(items[position], position == selectedPosition)
    }

    fun setItems(data: List<Item>) {
        items = data
        // The old selection survives a new list while it is still in range; otherwise it falls
        // back to the first row.
        if (selectedPosition > items.size - 1 || selectedPosition == RecyclerView.NO_POSITION) {
            selectedPosition = 0
        }
        notifyDataSetChanged()
    }

    fun selectPosition(position: Int) {
        val oldSelected = selectedPosition
        // Both the old and new rows are redrawn so their text sizes swap.
        selectedPosition = wrapIndex(position, 0)
        notifyItemChanged(oldSelected)
        notifyItemChanged(selectedPosition)
    }

}
