/*
 * Inflates one payment row and fills it from a Payment. The active flag sets the tint of the icon
 * and the name, picks the check icon, and decides whether the unavailable note shows. A tap
 * reports the payment to the listener. bind runs every step on each call, so a recycled row is
 * fully rewritten with the new payment.
 */
package app.payment.select

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.ColorIds
import app.base.DrawableIds
import app.base.Layouts
import app.binding.ItemPaymentBinding
import com.telvavik.yakitoriya.data.remote.response.Payment

class PaymentViewHolder(
    parent: ViewGroup,
    private val listener: PaymentAdapter.PaymentSelectListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.item_payment, parent, false)) {

    private val binding = ItemPaymentBinding.bind(itemView)

    // public functions

    fun bind(payment: Payment, selected: Boolean) {
        bindIcon(payment)
        bindName(payment)
        bindCheckIcon(payment, selected)
        bindDisabledText(payment)
        setupClicks(payment)
    }

    // private functions

    private fun getStateColor(payment: Payment): Int {
        val colorId = if (payment.active) ColorIds.payment_active else ColorIds.payment_inactive
        return ContextCompat.getColor(itemView.context, colorId)
    }

    /**
     * Selection wins over the active flag. A selected inactive payment still gets the checked
     * icon, an unselected active one gets the unchecked icon, and an unselected inactive one gets
     * the disabled icon.
     */
    private fun getCheckIcon(payment: Payment, selected: Boolean): Int {
        return if (selected) {
            DrawableIds.ic_radio_checked
        } else if (payment.active) {
            DrawableIds.ic_radio_unchecked
        } else {
            DrawableIds.ic_radio_disabled
        }
    }

    private fun bindIcon(payment: Payment) {
        binding.paymentTypeIcon.setImageResource(payment.icon)
        binding.paymentTypeIcon.imageTintList = ColorStateList.valueOf(
            getStateColor(payment)
        )
    }

    private fun bindName(payment: Payment) {
        with(binding.paymentTypeName) {
            text = payment.name
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                if (payment.type == "android-pay") DrawableIds.ic_android_pay else 0,
                0,
            )
            setTextColor(
                getStateColor(payment)
            )
        }
    }

    private fun bindCheckIcon(payment: Payment, selected: Boolean) {
        binding.paymentTypeCheck.setImageResource(getCheckIcon(payment, selected))
    }

    private fun bindDisabledText(payment: Payment) {
        with(binding.paymentTypeUnavailable) {
            visibility = if (!payment.active) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setupClicks(payment: Payment) {
        // This replaces the listener set by any earlier bind, so a recycled row reports the
        // payment it now shows.
        itemView.setOnClickListener {
            listener.onPaymentSelected(payment)
        }
    }
}
