/*
 * Shows a list of promo rows that only grows: addPromos appends each loaded page and redraws the
 * whole list, and each row binds the promo's image, title and code and passes a tap to
 * onPromoClick, which the owning screen sets.
 */
package promocodes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextPairBinding
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.Promo

/**
 * Rows of the user's personal promo codes: the promo image, its title and its code. Pages are
 * appended in load order.
 */
class PromoCodesAdapter : RecyclerView.Adapter<PromoCodesAdapter.PromoCodeViewHolder>() {

    /**
     * Nothing here clears this list, so rows from earlier pages stay while later pages are
     * appended.
     */
    private val promos = mutableListOf<Promo>()

    /**
     * Defaults to a no-op, so a tap does nothing until a listener is set. Each row reads this
     * property when tapped, so a listener set after binding still gets the taps.
     */
    var onPromoClick: (Promo) -> Unit = {}

    /**
     * Appends without checking for repeats. For example, two pages of 10 give 20 rows, and adding
     * the same page twice shows its promos twice.
     */
    fun addPromos(promos: List<Promo>) {
        this.promos.addAll(promos)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = promos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoCodeViewHolder =
        PromoCodeViewHolder(ImageTextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PromoCodeViewHolder, position: Int) {
        holder.bind(promos[position])
    }

    inner class PromoCodeViewHolder(private val binding: ImageTextPairBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(promo: Promo) {
            binding.imageView.loadImage(promo.image)
            binding.titleText.text = promo.title
            // A promo with no code shows an empty subtitle.
            binding.subtitleText.text = promo.promocode.orEmpty()
            binding.root.setOnClickListener { onPromoClick(promo) }
        }
    }
}
