/*
 * Prepares one story for display and publishes it to storyResult. The story is either a promo
 * story fetched by id or the cached start banner converted into a story. storyState turns the
 * screen stack into a flag that is true only while the STORY screen is on top. The banner's type
 * decides both the story's media type and whether its timer is shown.
 */
package com.telvavik.yakitoriya.ui.stories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.base2.DisposingViewModel
import interactor.LiveDataBinder
import state.ResultState as OrdersResponse
import app.input.ScreenType
import app.input.ScreenStack as CurrentScreenTracker
import app.repository.StartBannerRepository
import app.repository.PromoRepository
import app.story.StoryEntry
import com.telvavik.yakitoriya.data.model.StartBanner
import com.telvavik.yakitoriya.data.model.Story
import io.reactivex.rxjava3.core.BackpressureStrategy

class StoryViewModel(
    private val promoRepository: PromoRepository,
    private val startBannerRepository: StartBannerRepository,
    private val currentScreenTracker: CurrentScreenTracker
) : DisposingViewModel() {

    val storyResult = MutableLiveData<OrdersResponse<StoryEntry>>()
    /**
     * LATEST keeps only the newest flag if the observer falls behind.
     */
    val storyState: LiveData<Boolean> = currentScreenTracker.screensObservable
        .map { it.lastOrNull() == ScreenType.STORY }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    fun loadStartBanner() {
        val banner = startBannerRepository.cachedBanner
        // A missing cached banner is reported as a failure rather than left unanswered.
        if (banner == null) {
            storyResult.postValue(OrdersResponse.failure(IllegalStateException("No start banner")))
        } else {
            storyResult.postValue(OrdersResponse.success(buildBannerStory(banner)))
        }
    }

    fun loadStory(storyId: Int) {
        // Fetched promo stories always show the timer, unlike banners.
        val entry = promoRepository.getStory(storyId).map<StoryEntry> {
            StoryEntry(
                hasBannerTimer = true,
                story = it
            )
        }
        runSingleInteractor(LiveDataBinder(entry, storyResult))
    }

    fun hasBannerTimer(): Boolean {
        val banner = startBannerRepository.cachedBanner
        // A null banner also counts as having a timer, because null differs from
        // IMAGE_WITHOUT_TIMER.
        return banner?.type != StartBanner.Type.IMAGE_WITHOUT_TIMER
    }

    private fun buildBannerStory(banner: StartBanner): StoryEntry {
        val story = Story(
            type = if (banner.type == StartBanner.Type.VIDEO) {
                Story.Type.VIDEO
            } else {
                Story.Type.IMAGE
            },
            actionDataType = banner.actionDataType,
            actionDataId = banner.actionDataId,
            slideDurationSeconds = banner.imageDurationInSeconds,
            buttonText = banner.buttonText,
            image = banner.image,
            video = banner.video
        )
        return StoryEntry(
            hasBannerTimer = hasBannerTimer(),
            story = story
        )
    }
}
