/*
 * Inflates one city row and, on each bind, shows the city name and sends row clicks to the
 * callback with that city.
 */
package app.selectcity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.Layouts
import app.base.ResourceIds
import com.telvavik.yakitoriya.data.model.City

class CityViewHolder(
    parent: ViewGroup,
    private val clickListener: (City) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(Layouts.item_city, parent, false)
) {

    fun bind(city: City) {
        // A null name shows as an empty title, so a recycled row never keeps an earlier name.
        itemView.findViewById<TextView>(ResourceIds.city_title).text = city.name ?: ""
        itemView.setOnClickListener { clickListener(city) }
    }
}
