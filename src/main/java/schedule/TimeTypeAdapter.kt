/*
 * Lists the time types as rows, each with a title and an icon that marks the single selected type.
 * A row click first hands the clicked type to the callback. It then makes that type the selection
 * and redraws every row, so the previous selection's icon is cleared. setTimeTypes replaces the
 * whole list and the selection together.
 */
package schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.DrawableIds
import app.binding.RelativeIconTextBinding
import com.telvavik.yakitoriya.data.model.TimeType

class TimeTypeAdapter : RecyclerView.Adapter<TimeTypeAdapter.TimeTypeViewHolder>() {

    /**
     * Inner so that the click handler and bind can read and change the adapter's list, selection
     * and callback.
     */
    inner class TimeTypeViewHolder(
        parent: ViewGroup,
        private val binding: RelativeIconTextBinding = RelativeIconTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // The callback gets the clicked type before the selection is updated.
                // adapterPosition is NO_POSITION during removal animations and before relayout,
                // so such clicks are ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick(timeTypes[position])
                selectedType = timeTypes[position]
                notifyDataSetChanged()
            }
        }

        fun bind(timeType: TimeType) {
            binding.textView.setText(timeType.title)
            // Compared with ==, so the selected type must equal an item in the list for any row to
            // show the selected icon.
            if (timeType == selectedType) {
                binding.iconView.setImageResource(DrawableIds.iconSelected)
            } else {
                binding.iconView.setImageResource(DrawableIds.iconUnselected)
            }
        }

    }


    /**
     * A no-op until setOnItemClick is called, so clicks before then only move the selection.
     */
    private var onItemClick: (TimeType) -> Unit = {}
    private var selectedType: TimeType? = null
    private val timeTypes = arrayListOf<TimeType>()

    override fun getItemCount(): Int {
        return timeTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeTypeViewHolder {
        return TimeTypeViewHolder(parent)
    }

    override fun onBindViewHolder(holder: TimeTypeViewHolder, position: Int) {
        holder.bind(timeTypes[position])
    }

    fun setOnItemClick(block: (TimeType) -> Unit) {
        onItemClick = block
    }

    fun setTimeTypes(data: List<TimeType>, selected: TimeType?) {
        selectedType = selected
        timeTypes.clear()
        timeTypes.addAll(data)
        notifyDataSetChanged()
    }

}
