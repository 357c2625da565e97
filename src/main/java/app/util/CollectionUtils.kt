/*
 * Sizes of collections that may be null, where null counts as zero items.
 */
package app.util

object CollectionUtils {

    fun sizeOrZero(collection: Collection<*>?): Int = collection?.size ?: 0

    fun safeSize(collection: Collection<*>?): Int = sizeOrZero(collection)
}
