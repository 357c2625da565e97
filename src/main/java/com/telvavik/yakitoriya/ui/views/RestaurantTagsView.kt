/*
 * A ConstraintLayout Flow helper that builds one tag view per RestaurantTag and adds each one to
 * the given parent. It then references all of them by id, so the Flow lays them out.
 */
package com.telvavik.yakitoriya.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.RestaurantTag

class RestaurantTagsView(context: Context, attrs: AttributeSet?) : Flow(context, attrs) {
    private fun inflateTagView(context: Context, parentView: ViewGroup): ViewGroup {
        // Inflating with the parent but without attaching gives the tag layout params for that
        // parent. The item layout's root must be a FrameLayout, or the cast throws.
        return LayoutInflater.from(context)
            .inflate(R.layout.item_restaurant_tag, parentView, false) as FrameLayout
    }

    fun addTags(parentView: ViewGroup, perks: List<RestaurantTag>) {
        val perkViewIds = IntArray(perks.size)
        perks.forEachIndexed { index, restaurantPerk ->
            val tag = inflateTagView(context, parentView)

            tag.findViewById<TextView>(R.id.tag_title).text = restaurantPerk.title
            // A Flow references views by id, so each inflated tag needs a freshly generated id.
            tag.id = View.generateViewId()

            parentView.addView(tag)
            perkViewIds[index] = tag.id
        }

        referencedIds = perkViewIds
    }
}
