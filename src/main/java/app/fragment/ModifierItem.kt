/*
 * One selectable modifier, with its category, its current count, and whether its category allows a
 * single choice.
 */
package app.fragment

import com.telvavik.yakitoriya.data.model.Modifier
import com.telvavik.yakitoriya.data.model.ModifierCategory

internal data class ModifierItem(
    val modifier: Modifier,
    val category: ModifierCategory,
    val count: Int,
    val singleChoice: Boolean,
)
