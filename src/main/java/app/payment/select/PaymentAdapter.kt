/*
 * Shows a fixed list of payments in a RecyclerView and marks a row as checked when its type equals
 * the given selected type. Every view holder gets the same listener and calls it when its row is
 * tapped.
 */
package app.payment.select

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.remote.response.Payment

class PaymentAdapter(
    private val payments: List<Payment>,
    private val selectedType: String?,
    private val listener: PaymentSelectListener,
) : RecyclerView.Adapter<PaymentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        return PaymentViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        bindPayment(holder, position)
    }

    override fun getItemCount(): Int = payments.size

    interface PaymentSelectListener {
        fun onPaymentSelected(payment: Payment)
    }

    // private functions

    private fun bindPayment(holder: PaymentViewHolder, position: Int) {
        val payment = payments[position]
        // The match is on type equality, so every row that shares the selected type is shown
        // checked.
        holder.bind(payment, payment.type == selectedType)
    }
}
