/*
 * Shows a single row in a RecyclerView that is either the given header view or an empty
 * placeholder, switched through setHeaderVisible or show.
 */
package app.base2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderAdapter(private val header: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var headerVisible: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Chooses by the current flag rather than by viewType; both agree because getItemViewType
        // reads the same flag.
        return if (headerVisible) {
            HeaderViewHolder(header)
        } else {
            EmptyViewHolder(parent)
        }
    }

    fun setHeaderVisible(visible: Boolean) {
        // Notifies only on an actual change. The view type then flips between 0 and 1, so
        // RecyclerView creates a fresh holder.
        if (headerVisible != visible) {
            headerVisible = visible
            notifyDataSetChanged() // Уведомляем адаптер, что данные изменились
        }
    }

    fun show(visible: Boolean) = setHeaderVisible(visible)

    override fun getItemCount(): Int = 1 // Всегда один элемент — header или пустой

    override fun getItemViewType(position: Int): Int {
        return if (headerVisible) 0 else 1 // 0 = header, 1 = пустой
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ничего делать не нужно — view уже создан
    }
}
