/*
 * Supplies the loading row for the paginate library's RecyclerView: each created holder inflates
 * the catalog placeholder layout, and binding does nothing because that row shows no data and
 * ignores the view type.
 */
package ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.Layouts
import com.paginate.recycler.LoadingListItemCreator

internal class ProductViewHolderFactory : LoadingListItemCreator {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        // Nothing to bind
    }

    inner class ProductViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(Layouts.itemCatalogPlaceholder, parent, false)
    )
}
