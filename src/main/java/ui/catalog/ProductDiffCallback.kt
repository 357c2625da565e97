package ui.catalog

import androidx.recyclerview.widget.DiffUtil
import com.telvavik.yakitoriya.data.model.Product
import app.util.CollectionUtils

class ProductDiffCallback(
    private val oldList: List<Product?>?,
    private val newList: List<Product?>?
) : DiffUtil.Callback() {

    /**
     * Null lists count as size 0, so a diff against null inserts or removes everything.
     */
    override fun getOldListSize(): Int {
        return CollectionUtils.safeSize(oldList)
    }

    override fun getNewListSize(): Int {
        return CollectionUtils.safeSize(newList)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items match by id; a null product on both sides compares as the same item.
        return oldList?.get(oldItemPosition)?.id == newList?.get(newItemPosition)?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents are compared by the whole product, so a product whose other fields change with
        // the same id is redrawn.
        return oldList?.get(oldItemPosition) == newList?.get(newItemPosition)
    }
}
