/*
 * Binds one address row: the radio icon comes from the selected flag, the label from a place
 * description built with the row's context, a row click selects and the first icon edits.
 */
package app.ui.addresspicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.DrawableIds
import app.binding.ImagesTextBinding

class UserAddressViewHolder(
    parent: ViewGroup,
    private val listener: UserAddressAdapter.OnAddressClickListener,
    private val binding: ImagesTextBinding = ImagesTextBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UserAddressItem, editable: Boolean) {
        binding.secondImage.setImageResource(if (item.selected) DrawableIds.ic_radio_on else DrawableIds.ic_radio_off)
        binding.label.text = item.address.getPlaceDescription(itemView.context)
        itemView.setOnClickListener { listener.onAddressSelected(item.address) }
        // When editable is false the icon is GONE, so it takes no space and no taps.
        binding.firstImage.visibility = if (editable) View.VISIBLE else View.GONE
        binding.firstImage.setOnClickListener { listener.onAddressEdit(item.address) }
    }
}
