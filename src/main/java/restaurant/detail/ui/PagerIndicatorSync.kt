package restaurant.detail.ui

import androidx.viewpager.widget.ViewPager
import com.telvavik.yakitoriya.app.ui.ImagePagerAdapter
import me.relex.circleindicator.CircleIndicator

// Pages 0 and count + 1 mirror the last and first images; once scrolling stops the pager jumps to the matching real page.
class PagerIndicatorSync(
    private val viewPager: ViewPager,
    private val adapter: ImagePagerAdapter,
    private val indicator: CircleIndicator
) : ViewPager.OnPageChangeListener {

    /**
     * -1 means no jump is pending; any other value is the real page to land on when scrolling
     * stops.
     */
    private var lastPosition = -1

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With n images, page 0 shows image n and page n + 1 shows image 1, so the indicator index
        // is position - 1 except on these two pages. The adapter counts the two mirror pages too.
        val count = adapter.count - 2
        if (position == 0) {
            lastPosition = count
            indicator.animatePageSelected(count - 1)
        } else if (position == count + 1) {
            lastPosition = 1
            indicator.animatePageSelected(0)
        } else {
            lastPosition = -1
            indicator.animatePageSelected(position - 1)
        }
    }

    override fun onPageSelected(position: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) {
        val last = lastPosition
        // Jumping while a drag is still running would fight the gesture, so it waits until the
        // pager is idle.
        if (last >= 0 && state == 0) {
            viewPager.setCurrentItem(last, false)
            lastPosition = -1
        }
    }

}
