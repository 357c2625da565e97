/*
 * Supplies onboarding pages to a ViewPager. Each page is inflated from ActionItemBinding and
 * filled from its OnboardingItem, and every page's button calls the same listener.
 */
package onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import app.binding.ActionItemBinding

class OnBoardingPagerAdapter(
    private val items: List<OnboardingItem>,
    private val buttonClickListener: () -> Unit
) : PagerAdapter() {

    private fun onButtonClick(v: View) {
        buttonClickListener()
    }

    /**
     * Inflating with attachToParent true adds the page to the container here. The returned root is
     * the key object that isViewFromObject matches and destroyItem removes.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        ActionItemBinding.inflate(LayoutInflater.from(container.context), container, true)
            .also { binding ->

                val item = items[position]

                with(binding) {
                    iconImage.setImageResource(item.imageResId)
                    subtitleText.setText(item.title)
                    titleText.text = item.buildDescription(container.context)
                    actionButton.isVisible = item.isButtonVisible();
                    actionButton.setOnClickListener(::onButtonClick)
                }
            }
            .root

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = items.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only View keys are removed, and instantiateItem returns a View for every page.
        if (`object` is View) {
            container.removeView(`object`)
        }
    }
}
