/*
 * Runs the onboarding pager and moves to city selection once onboarding is completed.
 * onViewCreated pads the container for system insets, builds the pages, then observes the view
 * model's completion LiveData. Both the skip button and the button on the last page call
 * completeOnBoarding. The resulting event, if consumed, triggers navigation to SelectCityFragment.
 */
package onboarding

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.base.DrawableIds
import app.base.StringRes
import app.base2.OnBoardingFinishedEvent
import app.binding.PagerBinding
import app.selectcity.SelectCityFragment
import com.telvavik.yakitoriya.ui.onboarding.OnBoardingViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding

class OnBoardingFragment : Hilt_OnBoardingFragment<PagerBinding>() {

    companion object {
        fun newInstance() = OnBoardingFragment()
    }

    private val viewModel: OnBoardingViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PagerBinding = PagerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.frameContainer) {
            addSystemInsetsPadding()
        }

        setupViewPager()
        viewModel.completion.observe(viewLifecycleOwner) { event -> handleEvent(event) }
    }

    private fun setupViewPager() {

        binding.actionButton.setOnClickListener(::onSkipClicked)

        // Each item's red substring must appear exactly in its description text to be coloured;
        // only the fourth item shows the in-page button.
        val items = listOf(
            OnboardingItem(
                DrawableIds.onboardingImage1,
                StringRes.onboardingTitle1,
                StringRes.onboardingDescription1,
                "более 100 блюд"
            ),
            OnboardingItem(
                DrawableIds.onboardingImage2,
                StringRes.onboardingTitle2,
                StringRes.onboardingDescription2,
                "отслеживание"
            ),
            OnboardingItem(
                DrawableIds.onboardingImage3,
                StringRes.onboardingTitle3,
                StringRes.onboardingDescription3,
                "Выбирайте сами,"
            ),
            OnboardingItem(
                imageResId = DrawableIds.onboardingImage4,
                title = StringRes.onboardingTitle4,
                description = StringRes.onboardingDescription4,
                redDescriptionSubstring = "доступ",
                buttonVisible = true,
            )
        )

        val adapter = OnBoardingPagerAdapter(items) {
            viewModel.completeOnBoarding()
        }

        binding.pager.adapter = adapter

        binding.pageIndicator.setViewPager(binding.pager)

        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            // The skip button is hidden on the last page
            override fun onPageSelected(position: Int) {
                with(binding.actionButton) {
                    // With four items, positions 0 to 2 show the skip button and position 3 hides
                    // it. The listener fires only on page changes, so the first page keeps the
                    // layout's initial visibility.
                    visibility = if (position < items.size - 1) View.VISIBLE else View.GONE
                }
            }
        })
    }

    /**
     * The View parameter is unused and only matches the click listener signature for the method
     * reference.
     */
    private fun onSkipClicked(v: View) {
        viewModel.completeOnBoarding()
    }

    private fun handleEvent(event: OnBoardingFinishedEvent) {
        // LiveData hands its latest value to each new observer, such as after the view is
        // recreated, so navigation happens only when consume() returns true.
        if (event.consume()) {
            navigator.navigate(SelectCityFragment.create())
        }
    }
}
