/*
 * Wraps the header view for HeaderAdapter with no binding logic of its own.
 */
package app.base2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
