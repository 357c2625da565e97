/*
 * Binds a category header row. The label shows the category name, with the lower and upper limits
 * added when counting is on. The value shows either a selected-count text with only the number
 * tinted, or a fixed single-choice text.
 */
package app.fragment

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.R
import app.binding.TwoLabelRowBinding

internal class ModifierHeaderViewHolder(
    parent: ViewGroup,
    private val binding: TwoLabelRowBinding = TwoLabelRowBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(header: ModifierHeaderItem) {
        // A null name shows as an empty label.
        val text1: String = header.category.name ?: ""
        binding.rowLabel.text = text1
        // When showCounter is false, the value shows the single choice again, so a recycled holder
        // does not keep the count from an earlier bind.
        if (header.showCounter) {
            // Missing limits default to 0 and Int.MAX_VALUE; for example, a null lower limit and
            // an upper limit of 3 give the format arguments 0 and 3.
            val limits = itemView.context.getString(
                R.string.modifier_limits,
                header.category.downLimit ?: 0,
                header.category.upLimit ?: Int.MAX_VALUE
            )
            binding.rowLabel.text = "$text1 $limits"

            val builder = SpannableStringBuilder(
                itemView.context.getString(R.string.selected_label)
            )
            builder.append(" ")
            // The color span covers only the appended digits, not the label text before them.
            builder.append(
                header.selectedCount.toString(),
                ForegroundColorSpan(
                    ContextCompat.getColor(itemView.context, R.color.colorK)
                ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.rowValue.text = builder
        } else {
            binding.rowValue.setText(R.string.modifier_single_choice)
        }
    }
}
