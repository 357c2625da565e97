package ui.catalog

import com.telvavik.yakitoriya.data.model.Category
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.ProductStates

/**
 * A row of the product grid: a category header or a product with its counter state. Headers and
 * large-image products take the full width of the grid.
 */
sealed class ProductItems {

    abstract val categoryId: Int?

    abstract val isFullWidth: Boolean

    abstract fun matches(productId: Int?): Boolean

    fun matchesId(productId: Int) = matches(productId)

    data class ProductItem(val value: Pair<Product, ProductStates>) : ProductItems() {
        override val categoryId: Int?
            get() = value.first.categoryId

        override val isFullWidth: Boolean
            get() = value.first.largeImage

        override fun matches(productId: Int?) = value.first.id == productId
    }

    data class CategoryItem(val value: Category) : ProductItems() {
        override val categoryId: Int?
            get() = value.id

        override val isFullWidth: Boolean
            get() = true

        override fun matches(productId: Int?) = false
    }
}
