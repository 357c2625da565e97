/*
 * Keeps an in-memory list of user addresses and shows each one as a swipe-to-reveal row with a
 * title and a delete action. Callers pass in whole pages with addAddresses, single saved addresses
 * with upsertAddress and removals with removeAddressAt, and each call redraws every row. Title
 * clicks and delete taps go to the replaceable listener, which does nothing until a caller sets
 * it.
 */
package addresslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.model.UserAddress
import app.binding.SwipeRevealItemBinding

internal class AddressAdapter(
    private val viewBinderHelper: ViewBinderHelper
) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    /**
     * Backing list; its indices are the adapter positions handed to the listener and expected by
     * removeAddressAt.
     */
    private val addresses = mutableListOf<UserAddress>()
    var listener: AddressListener = DefaultAddressListener()

    init {
        // Lets at most one row stay swiped open at a time across the list.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    internal fun addAddresses(addresses: List<UserAddress>) {
        this.addresses.addAll(addresses)
        notifyDataSetChanged()
    }

    internal fun removeAddressAt(i: Int) {
        addresses.removeAt(i)
        notifyDataSetChanged()
    }

    /**
     * Replaces the entry with the same id in place, otherwise puts the address first: with ids [5,
     * 7], upserting id 7 swaps index 1, while id 9 gives [9, 5, 7].
     */
    internal fun upsertAddress(address: UserAddress) {
        var inserted = false
        for (i in addresses.indices) {
            if (addresses[i].id == address.id) {
                addresses[i] = address
                inserted = true
                break
            }
        }
        if (!inserted) {
            addresses.add(0, address)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(parent)

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]
        // Registers the row's swipe layout with the helper under the address id as its key.
        viewBinderHelper.bind(holder.binding.swipeLayout, "${address.id}")
        holder.bind(address)
    }

    inner class AddressViewHolder(parent: ViewGroup, val binding: SwipeRevealItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            parent,
            SwipeRevealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        fun bind(address: UserAddress) {
            val restore = false
            // The holder stays out of recycling until a delete tap sets it back to true.
            setIsRecyclable(restore)
            binding.titleText.also {
                it.setOnClickListener {
                    // Reads the position at click time; getOrNull skips stale or NO_POSITION
                    // values instead of throwing.
                    addresses.getOrNull(adapterPosition)?.let(listener::onAddressClick)
                }
                val context = binding.titleText.context
                val placeDescription = address.getPlaceDescription(context)
                it.visibility = if (placeDescription.isNotBlank()) View.VISIBLE else View.GONE
                it.text = placeDescription
            }
            setupSwipeAction(address)
        }

        private fun setupSwipeAction(address: UserAddress) {
            val restore = true
            binding.swipeLayout.close(restore)
            binding.actionButton.setOnClickListener {
                onSwipeDelete(address)
            }
        }

        private fun onSwipeDelete(address: UserAddress) {
            setIsRecyclable(true)
            // Forwards the current position only while the holder still has a valid adapter
            // position.
            if (adapterPosition != RecyclerView.NO_POSITION) listener.onAddressDelete(address, adapterPosition)
            binding.swipeLayout.close(true)
        }
    }

    interface AddressListener {
        fun onAddressClick(userAddress: UserAddress) {}
        fun onAddressDelete(userAddress: UserAddress, position: Int) {}
    }
    class ViewBinderHelper : com.chauthai.swipereveallayout.ViewBinderHelper()
    class DefaultAddressListener : AddressListener
}
