/*
 * Wraps either a category or a product so both can sit in one catalog list and answer the same
 * questions: whether the row uses a large image, which category it belongs to, and whether it
 * matches a category or item id. Equality and hashing come from the wrapped data.
 */
package ui.catalog

import com.telvavik.yakitoriya.data.model.Category
import com.telvavik.yakitoriya.data.model.Product

sealed class CatalogItemWrapper {

    abstract fun hasLargeImage(): Boolean

    abstract val categoryId: Int?

    abstract fun matchesCategoryId(categoryId: Int?): Boolean

    abstract fun matchesItemId(itemId:Int?):Boolean

    class CategoryItemWrapper(
        val category: Category
    ) : CatalogItemWrapper() {
        override fun hasLargeImage(): Boolean = true

        override val categoryId: Int
            get() = category.id



        /**
         * Category wrappers never match an item id, so a lookup by item id can only hit product
         * rows.
         */
        override fun matchesItemId(itemId: Int?): Boolean  =false

        /**
         * The category's id is a non-null Int, so a null argument always gives false.
         */
        override fun matchesCategoryId(categoryId: Int?): Boolean {
            val id = category.id
            return  categoryId == id
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as CategoryItemWrapper
            if (category != other.category) return false
            return true
        }

        override fun hashCode(): Int = category.hashCode()

        override fun toString(): String = category.toString()
    }

    class ProductItemWrapper(
        val data: Pair<Category?, Product>
    ) : CatalogItemWrapper() {
        override val categoryId: Int?
            get() = data.second.categoryId

        override fun hasLargeImage(): Boolean {
            return data.second.largeImage
        }

        /**
         * Compares the product's own nullable categoryId, so a product without a category matches
         * a null argument.
         */
        override fun matchesCategoryId(categoryId: Int?): Boolean {
            return data.second.categoryId == categoryId
        }

        override fun matchesItemId(itemId: Int?): Boolean {
            val id = data.second.id
            return  itemId == id
        }

        /**
         * Equality covers the whole pair, so the same product under two different categories gives
         * two unequal wrappers.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ProductItemWrapper
            if (data != other.data) return false
            return true
        }

        override fun hashCode(): Int = data.hashCode()

        /**
         * Only the product is printed; the paired category is left out.
         */
        override fun toString(): String = data.second.toString()

    }



}
