/*
 * Inflates a city row; each bind shows the name, empty when null, and sends row clicks with that
 * city to the listener.
 */
package com.telvavik.yakitoriya.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.Layouts
import app.base.ResourceIds
import com.telvavik.yakitoriya.data.model.City

class CityViewHolder(
    parent: ViewGroup,
    private val cityClickListener: (City) -> Unit,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(Layouts.cityItem, parent, false)
) {

    fun bind(city: City) {
        itemView.findViewById<TextView>(ResourceIds.textViewCityName).text = city.name.orEmpty()

        // Reset on every bind, so a recycled row reports its current city.
        itemView.setOnClickListener {
            cityClickListener(city)
        }
    }

}
