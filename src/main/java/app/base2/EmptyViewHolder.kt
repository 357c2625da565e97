package app.base2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds an empty view of no size, standing in for a row that is not shown.
 */
class EmptyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) }
)
