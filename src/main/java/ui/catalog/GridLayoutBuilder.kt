package ui.catalog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Builds grid layout configuration with proper span sizes for mixed-width items.
 */
object GridLayoutBuilder {

    @Suppress("NestedBlockDepth")
    fun buildGridItems(
        context: Context,
        products: List<ProductItems>
    ): Pair<ArrayList<ProductItems>, GridLayoutManager> {
        val finalPositions = ArrayList<ProductItems>()
        val layoutManager = GridLayoutManager(context, 2)

        // The lookup holds the same list that is filled below, so span sizes always follow the
        // reordered items.
        layoutManager.setSpanSizeLookup(GridSpanSizeLookup(finalPositions))

        var categories = 0
        // Index of an item held back so that it is placed after the following full-width item
        var requiredColumn: Int? = null
        // Reorders half-width items so that a lone item placed right before a header of its own
        // category is moved past that header instead of leaving a gap.
        for (it in products.indices) {
            if (products[it].isFullWidth) {
                categories++
                finalPositions.add(products[it])
            } else {
                // The parity of the index against the count of full-width items seen so far picks
                // out which half-width items need no adjustment.
                if (requiredColumn == null && it % 2 != categories % 2) {
                    finalPositions.add(products[it])
                } else {
                    if (requiredColumn != null) {
                        finalPositions.add(products[requiredColumn])
                        finalPositions.add(products[it])
                        requiredColumn = null
                    } else if (it + 1 < products.size) {
                        if (products[it + 1].isFullWidth) {
                            if (products[it].categoryId != products[it + 1].categoryId) {
                                finalPositions.add(products[it])
                            } else {
                                // The held item is emitted together with the next half-width item.
                                // If no such item follows, it is added at the end of the list.
                                requiredColumn = it
                            }
                        } else {
                            finalPositions.add(products[it])
                        }
                    } else {
                        finalPositions.add(products[it])
                    }
                }
            }
        }
        requiredColumn?.let { finalPositions.add(products[it]) }
        return Pair(finalPositions, layoutManager)
    }
    class GridSpanSizeLookup(private val items: ArrayList<ProductItems>) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The grid has two spans, so full-width items take the whole row.
            return if (items[position].isFullWidth) 2 else 1
        }
    }
}
