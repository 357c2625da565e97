/*
 * Feeds the delivery conditions to a RecyclerView, one row each with an icon loaded from the
 * condition's image, its title and its description. setConditions replaces the whole list and
 * redraws every row. onBindViewHolder reads the list by position, so getItemCount and the rows
 * always agree.
 */
package infoofdelivery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextsBinding
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.InfoDeliverySpecification

/**
 * The delivery conditions: for each one its icon, title and description.
 */
class DeliveryConditionsAdapter : RecyclerView.Adapter<DeliveryConditionsAdapter.ConditionViewHolder>() {

    private val conditions = mutableListOf<InfoDeliverySpecification>()

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not show until the next call. An empty list clears every row.
     */
    fun setConditions(conditions: List<InfoDeliverySpecification>) {
        this.conditions.clear()
        this.conditions.addAll(conditions)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = conditions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder =
        ConditionViewHolder(ImageTextsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        holder.bind(conditions[position])
    }

    class ConditionViewHolder(private val binding: ImageTextsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(condition: InfoDeliverySpecification) {
            binding.icon.loadImage(condition.image)
            binding.firstText.text = condition.title
            binding.secondText.text = condition.description
        }
    }
}
