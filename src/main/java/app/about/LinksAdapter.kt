/*
 * Keeps its own list of info links, which setLinks replaces in full, and shows each link's title
 * in an inflated row. Each holder looks up its item from the current list when it is clicked and
 * passes it to the click callback.
 */
package app.about

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.Layouts
import app.base.ResourceIds
import com.telvavik.yakitoriya.data.remote.response.InfoLinks

class LinksAdapter : RecyclerView.Adapter<LinksAdapter.LinkViewHolder>() {

    private val infoLinkItems: ArrayList<InfoLinks> = ArrayList()
    /**
     * The callback starts as a no-op, so clicks before setOnItemClickListener is called do
     * nothing.
     */
    private var onItemClick: (InfoLinks) -> Unit = {}

    fun setLinks(infoLinks: List<InfoLinks>) {
        infoLinkItems.clear()
        infoLinkItems.addAll(infoLinks)
        // After a whole-list replacement, every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(Layouts.item_about_app, parent, false)

        return LinkViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.bind(infoLinkItems[position])
    }

    override fun getItemCount(): Int {
        return infoLinkItems.size
    }

    fun setOnItemClickListener(onItemClick: (InfoLinks) -> Unit) {
        this.onItemClick = onItemClick
    }

    inner class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is set once per holder, not in bind, so the clicked item is resolved at
            // click time.
            itemView.setOnClickListener(::handleItemClick)
        }

        private fun handleItemClick(view: View) {
            // getOrNull returns null when adapterPosition is out of range, for example -1, and
            // then no callback runs.
            infoLinkItems.getOrNull(adapterPosition)?.let(onItemClick)
        }

        fun bind(item: InfoLinks) {
            itemView.findViewById<TextView>(ResourceIds.link_title).text = item.title
        }
    }
}
