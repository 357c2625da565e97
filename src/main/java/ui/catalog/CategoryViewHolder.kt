/*
 * Inflates the category header layout once per holder, then on each bind writes the category title
 * and sets the title's bottom margin.
 */
package ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.Layouts
import app.base.ResourceIds
import com.telvavik.yakitoriya.data.model.Category
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.setBottomMargin

/**
 * ViewHolder for category headers
 */
class CategoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(Layouts.categoryHeader, parent, false)
) {
    /**
     * When no margin is passed, 4 dp is converted to pixels on each call.
     */
    fun bindCategory(category: Category, margin: Int = dpToPx(4)) {
        val title = itemView.findViewById<TextView>(ResourceIds.categoryTitle)
        title.text = category.title
        title.setBottomMargin(margin)
    }
}
