/*
 * Shows one row per city from its own copy of the list; setCities replaces the whole list and
 * redraws every row.
 */
package app.selectcity

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvavik.yakitoriya.data.model.City

class CityAdapter : RecyclerView.Adapter<CityViewHolder>() {

    private val cities = ArrayList<City>()
    /**
     * Captured when a row is created, not when it is bound, so set it before rows exist; rows made
     * earlier keep the old callback.
     */
    var clickListener: (City) -> Unit = {}

    override fun getItemCount(): Int = cities.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) = holder.bind(cities[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        return CityViewHolder(parent, clickListener)
    }

    fun setCities(cities: List<City>) {
        this.cities.clear()
        this.cities.addAll(cities)
        notifyDataSetChanged()
    }
}
