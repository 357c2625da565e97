/*
 * Pager adapter that reports Integer.MAX_VALUE pages and fills each page with a label chosen by
 * position modulo the label count, so the labels repeat endlessly.
 */
package app.payment.state

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.ItemPagerTextBinding

class PaymentPagerAdapter : PagerAdapter() {

    var labels = ArrayList<String>()

    override fun getCount(): Int = Integer.MAX_VALUE

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val binding = ItemPagerTextBinding.inflate(inflater, container, false)
        if (labels.isNotEmpty()) {
            // With three labels, position 7 shows labels[1]. An empty list leaves the text blank
            // instead of dividing by zero.
            binding.text.text = labels[position % labels.size]
        } else {
            binding.text.text = null
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
