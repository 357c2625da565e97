/*
 * Product callbacks: item and add clicks default to no-ops; remove must be implemented.
 */
package ui.catalog

import com.telvavik.yakitoriya.data.model.Product

interface ProductActionListener {
    fun onItemClick(product: Product) {}

    fun onAddClick(product: Product) {}

    fun onRemoveClick(product: Product)
}
