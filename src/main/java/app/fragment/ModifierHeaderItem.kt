/*
 * Header row data: the category, the picked count, and whether counters show.
 */
package app.fragment

import com.telvavik.yakitoriya.data.model.ModifierCategory

internal data class ModifierHeaderItem(
    val category: ModifierCategory,
    val selectedCount: Int,
    val showCounter: Boolean
)
