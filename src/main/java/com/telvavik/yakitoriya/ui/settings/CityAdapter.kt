/*
 * Shows a copied list of cities, one CityViewHolder per row; setCities replaces the whole list and
 * redraws all rows.
 */
package com.telvavik.yakitoriya.ui.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.model.City

class CityAdapter : RecyclerView.Adapter<CityViewHolder>() {

    private val cities = mutableListOf<City>()
    private var clickListener: (City) -> Unit = { }

    override fun getItemCount() = cities.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) =
        holder.bind(cities[position])

    /**
     * Holders capture the current listener here, so setClickListener must come first; later
     * changes miss existing rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CityViewHolder(parent, clickListener)

    fun setCities(cities: List<City>) {
        this.cities.clear()
        this.cities.addAll(cities)
        notifyDataSetChanged()
    }

    fun setClickListener(clickListener: (City) -> Unit) {
        this.clickListener = clickListener
    }
}
