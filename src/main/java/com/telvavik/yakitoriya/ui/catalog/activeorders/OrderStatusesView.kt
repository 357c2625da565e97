/*
 * Shows an order's progress as four status icons joined by three divider dots, with exactly one
 * icon and at most one dot highlighted. setState maps an OrderStatus to one step, then
 * setActiveStatus and setActiveDot restyle every icon and divider so that nothing is left over
 * from an earlier step. Icon drawables come from resolveIconRes, which reads the darkBackground
 * and isDelivery flags. Call setMode and set darkBackground before setState: the flags are read
 * only while a state is applied.
 */
package com.telvavik.yakitoriya.ui.catalog.activeorders

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.base.ColorIds
import app.base.DrawableIds
import app.binding.IconGroupBinding
import com.bumptech.glide.Glide
import com.telvavik.yakitoriya.data.model.OrderStatus
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.setLeftMargin

class OrderStatusesView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Picks the dark variant of the active icon's drawable only; inactive drawables are the same
     * on both backgrounds.
     */
    var darkBackground = true

    private val binding = IconGroupBinding.inflate(LayoutInflater.from(context), this, true)

    private val icons = listOf(
        binding.firstIcon,
        binding.secondIcon,
        binding.thirdIcon,
        binding.badgeIcon
    )

    private val dividers = listOf(
        binding.firstDivider,
        binding.secondDivider,
        binding.thirdDivider
    )

    /**
     * Background tint for every icon that is not the active one.
     */
    private val bgPassive: ColorStateList? =
        ContextCompat.getColorStateList(context, ColorIds.statusBackground)
    private val tintActive = ContextCompat.getColorStateList(context, ColorIds.statusActive)
    private val tintPassive = ContextCompat.getColorStateList(context, ColorIds.statusInactive)

    /**
     * Last status applied; null until the first setState, so the first call always draws.
     */
    private var mStatus: OrderStatus? = null
    /**
     * Chooses between the delivery and pickup drawables for the third icon.
     */
    private var isDelivery = true

    /**
     * Puts a 14 dp left margin on all three dividers and on the last three icons; the first icon
     * keeps its margin.
     */
    fun applyDotSizes() {
        binding.firstDivider.setLeftMargin(dpToPx(14))
        binding.secondDivider.setLeftMargin(dpToPx(14))
        binding.thirdDivider.setLeftMargin(dpToPx(14))
        binding.secondIcon.setLeftMargin(dpToPx(14))
        binding.thirdIcon.setLeftMargin(dpToPx(14))
        binding.badgeIcon.setLeftMargin(dpToPx(14))
    }

    fun setMode(deliveryMode: Boolean) {
        isDelivery = deliveryMode
    }

    fun setState(status: OrderStatus) {
        // A repeated status does nothing, so a change to darkBackground or the mode shows only
        // once a different status arrives.
        if (mStatus == status) return
        mStatus = status

        // Only the divider after the current step lights up, not every step before it.
        when {
            status.isCreated() -> {
                // "Created" step
                setActiveStatus(binding.firstIcon)
                setActiveDot(binding.firstDivider)
            }

            status == OrderStatus.COOK -> {
                // "Cooking" step
                setActiveStatus(binding.secondIcon)
                setActiveDot(binding.secondDivider)
            }

            status == OrderStatus.DELIVERY || status == OrderStatus.WAITING -> {
                // "Delivered"/"Pickup" step
                setActiveStatus(binding.thirdIcon)
                setActiveDot(binding.thirdDivider)
            }

            else -> {
                // "Done" terminal step
                setActiveStatus(binding.badgeIcon)
                // Null matches no divider, so in the terminal step all three dots take the passive
                // tint.
                setActiveDot(null)
            }
        }
    }

    /**
     * Restyles all four icons on each call, so the previous active icon is reset in the same pass.
     */
    private fun setActiveStatus(status: AppCompatImageView) {
        icons.forEach { icon ->
            val drawableRes = resolveIconRes(icon, icon == status)
            // Glide loads the resource into each icon. The active icon gets the active background
            // tint and no image tint, so its drawable keeps its own colours. The others are tinted
            // passive.
            Glide.with(icon).load(drawableRes).into(icon)

            if (icon == status) {
                icon.backgroundTintList = tintActive
                icon.imageTintList = null
            } else {
                icon.backgroundTintList = bgPassive
                icon.imageTintList = tintPassive
            }
        }
    }

    /**
     * Example: with thirdIcon active, isDelivery false and darkBackground true, this returns
     * statusPickupActiveDark. With the same flags, secondIcon gets statusCookingInactive. An
     * inactive badgeIcon falls through to the else branch.
     */
    private fun resolveIconRes(icon: AppCompatImageView, active: Boolean): Int {
        return when {
            icon == binding.firstIcon && active -> if (darkBackground) DrawableIds.statusCreatedActiveDark else DrawableIds.statusCreatedActive
            icon == binding.firstIcon && !active -> DrawableIds.statusCreatedInactive
            icon == binding.secondIcon && active -> if (darkBackground) DrawableIds.statusCookingActiveDark else DrawableIds.statusCookingActive
            icon == binding.secondIcon && !active -> DrawableIds.statusCookingInactive
            icon == binding.thirdIcon && active && isDelivery -> if (darkBackground) DrawableIds.statusDeliveryActiveDark else DrawableIds.statusDeliveryActive
            icon == binding.thirdIcon && active && !isDelivery -> if (darkBackground) DrawableIds.statusPickupActiveDark else DrawableIds.statusPickupActive
            icon == binding.thirdIcon && !active && isDelivery -> DrawableIds.statusDeliveryInactive
            icon == binding.thirdIcon && !active && !isDelivery -> DrawableIds.statusPickupInactive
            icon == binding.badgeIcon && active -> if (darkBackground) DrawableIds.statusFinishedActiveDark else DrawableIds.statusFinishedActive
            else -> DrawableIds.statusFinishedInactive
        }
    }

    /**
     * Compares each divider with the given view by reference; at most one matches.
     */
    private fun setActiveDot(view: View?) {
        dividers.forEach { divider ->
            divider.backgroundTintList = if (divider == view) tintActive else tintPassive
        }
    }
}
