/*
 * Shows one address row per item and tells each row whether to show its edit control; rows report
 * selection and edit taps through one listener.
 */
package app.ui.addresspicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.model.UserAddress

class UserAddressAdapter(
    private val listener: OnAddressClickListener
) :
    RecyclerView.Adapter<UserAddressViewHolder>() {

    /**
     * Changing this redraws nothing by itself; it takes effect on the next bind, such as after
     * setItems.
     */
    var editable = true

    private var items = emptyList<UserAddressItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: UserAddressViewHolder, position: Int) {
        holder.bind(items[position], editable)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserAddressViewHolder {
        return UserAddressViewHolder(parent, listener)
    }

    fun setItems(items: List<UserAddressItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    interface OnAddressClickListener {

        fun onAddressSelected(address: UserAddress)

        fun onAddressEdit(address: UserAddress)
    }
}
