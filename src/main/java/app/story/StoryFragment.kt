/*
 * Shows a sequence of stories in a bottom sheet, where each story holds several images or videos
 * that play one after another under a segmented progress bar. A loaded story goes from
 * StoryViewModel.storyResult into startStory, which sets the slide length and passes each item
 * through showMedia to the image or the video presenter. Their callbacks arrive in
 * PlayerListenerImpl, which records readiness or failure and turns a progress of 100 into
 * nextMedia. The fields mediaIndex, storyPageIndex, playbackState, readyToPlay and paused are
 * shared by the gesture handlers, the sheet callback, the lifecycle hooks and the player
 * callbacks, with pausePlayback and resumePlayback as the switches between them. Closing goes
 * through hiding the sheet, whose HIDDEN state pops the fragment and then runs onFinished.
 */
package app.story

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.DrawableIds
import app.base2.NavigationBlockable
import app.binding.StoriesBinding
import app.home.HomeViewModel
import app.input.ScreenType
import menuselection.MenuSelectionFragment
import state.ResultState as OrdersResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvavik.yakitoriya.data.model.Story
import com.telvavik.yakitoriya.ui.promo.detail.PromoDetailFragment
import com.telvavik.yakitoriya.ui.stories.StoryViewModel
import com.telvavik.yakitoriya.utils.DeepLinkAction
import com.telvavik.yakitoriya.utils.ExternalLinks as LinkOpener
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.setOnApplySystemWindowInsetsListener as setSystemInsetsListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.common.ImageLoader

class StoryFragment : Hilt_StoryFragment<StoriesBinding>(), NavigationBlockable {

    /**
     * Set in setupBottomSheet from onViewCreated; dismiss and the touch callback read it, so
     * neither may run before the view is created.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /*
       Флаг того, что данные истории загружены и можно начинать показ.
       Подробнее в observeStoryState.
     */
    private var readyToPlay: Boolean = false

    //индекс story
    private var storyPageIndex = 0

    //данные текущей показываемой story
    private lateinit var story: Story

    //номер показываемого контента внутри story (в стори может быть вложено несколько изображений или видео)
    private var mediaIndex = 0

    //коллбек, вызываемый после закрытия фрагмента
    private var onFinished: (() -> Unit)? = null

    /**
     * The fragment itself as the store owner, so storyViewModel lives only as long as this
     * fragment.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) { this as ViewModelStoreOwner }

    private val storyViewModel by createViewModelLazy(viewModelClass = StoryViewModel::class,
        storeProducer = { owner.viewModelStore },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
        })
    /**
     * Scoped to the activity, so it outlives this fragment; it opens deep links and its
     * viewModelScope carries the delayed onFinished call after the pop.
     */
    private val storyRequestViewModel by createViewModelLazy(viewModelClass = HomeViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private lateinit var imagePlayer: StoryPresenter
    private lateinit var videoPlayer: VideoStoryPresenter

    //интерфейс для показа картинки или видео
    private lateinit var currentPlayer: StoryPlayer

    //задержка на 3 сек., если не удалось загрузить контент истории
    private lateinit var errorTimer: StoryTimer

    //если включено, автоматически листает истории с помощью прогрессбара
    private var autoAdvance = true

    /**
     * True from newInstance and false from newInstanceWithoutStories; loadData uses it to choose
     * between loading by id and loading the start banner.
     */
    private val isStoryMode by lazy {
        requireArguments().getBoolean(PARAM_IS_STORY)
    }

    /**
     * Throws when the argument is missing; newInstanceWithoutStories stores a single 0, so the
     * size is 1 and nextMedia closes after the last item instead of paging.
     */
    private val storyIds by lazy {
        requireArguments().getIntegerArrayList(PARAM_STORY_IDS)
                ?: throw IllegalStateException()
    }

    /**
     * Adds dpToPx(12) to the close button's top margin only in banner mode without a banner timer,
     * the same case in which styleCloseButton enlarges the button; otherwise the margin is the
     * bare system inset.
     */
    private val horizontalInset: Int
        get() = if (!isSingleStory && !getStoryViewModel().hasBannerTimer()) dpToPx(12) else 0

    private fun getActionHandler(): HomeViewModel {
        return storyRequestViewModel
    }

    @JvmName("storyIdsOrThrow")
    private fun getStoryIds() = storyIds

    @JvmName("storyViewModelOf")
    private fun getStoryViewModel(): StoryViewModel {
        return storyViewModel
    }

    private val isSingleStory get() = isStoryMode

    /**
     * The sheet starts HIDDEN and is expanded 50 ms later so that it slides up; reaching EXPANDED
     * fires onStateChanged, which starts playback through resumePlayback.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.frameContainer)
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        lifecycleScope.launch {
            delay(50)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state other than EXPANDED pauses, including dragging and settling, so
                // media stops while the user drags the sheet.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    resumePlayback()
                } else {
                    pausePlayback()
                }

                // The empty "story" result is sent after the pop, so whoever listens for it is
                // notified once the story screen is gone.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    videoPlayer.release()
                    navigator.popFragment()
                    navigator.sendFragmentResult("story", bundleOf())
                    // onFinished runs 50 ms after the pop, so a deep link that is opened from it
                    // is handled after this fragment has been removed; the wait runs in the
                    // activity's HomeViewModel, since the pop cancels this fragment's scope.
                    getActionHandler().viewModelScope.launch {
                        delay(50)
                        onFinished?.invoke()
                    }
                }
            }
        })
    }

    /**
     * Создаем специальные интерфейсы, чтобы видео и фоточку одинаково воспринимать
     */
    private fun setupPlayers() {
        // One listener serves both presenters and the error timer, so every callback updates the
        // same fragment state.
        val listener = PlayerListenerImpl()
        imagePlayer = StoryPresenter(binding, lifecycleScope, listener)
        videoPlayer = VideoStoryPresenter(binding, lifecycleScope, listener)
        // начинаем стартовую историю с фоточки
        currentPlayer = imagePlayer
        // The error timer reports through onProgressChange, so when its 3000 ms run reaches 100
        // the failed item is skipped through nextMedia.
        errorTimer = StoryTimer(lifecycleScope, listener::onProgressChange).apply { setDuration(3000L) }

    }

    private fun setupViews() {
        binding.stateFlipper.showLoadingState()
        // Retry calls loadData again with the current storyPageIndex, so it reloads the same
        // story.
        binding.stateFlipper.setRetryMethod(::loadData)

        if (!isSingleStory) {
            if (!getStoryViewModel().hasBannerTimer()) {
                styleCloseButton()
            }
        }

        binding.closeImage.setSystemInsetsListener { insets ->
            val params = binding.closeImage.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.top + horizontalInset
            binding.closeImage.layoutParams = params
        }

        binding.progressBar.setSystemInsetsListener { insets ->
            val params = binding.progressBar.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.top + dpToPx(23)
            binding.progressBar.layoutParams = params
        }

        setupBottomSheet()

        binding.closeImage.setOnClickListener { dismiss() }
        // Each view gets its own handler and callback: a side tap moves between items, and a hold
        // pauses until release.
        binding.iconImage.setOnTouchListener(TapGestureHandler(binding.iconImage, TouchGestureCallbackImpl()))
        binding.playerView.setOnTouchListener(TapGestureHandler(binding.playerView, TouchGestureCallbackImpl()))
        // This view becomes visible only together with the error text in setErrorVisible, and it
        // retries the current item.
        binding.shareImage.setOnClickListener { playCurrentMedia() }
        binding.actionButton.setOnClickListener { performAction() }
    }

    private inner class TouchGestureCallbackImpl : TapGestureHandler.TapListener {
        override fun onTouchReleased() {
            // A release resumes only while the sheet is fully expanded, so ending a hold during a
            // drag or after a hide does not restart playback.
            if (this@StoryFragment.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                this@StoryFragment.resumePlayback()
            }
        }

        override fun onHoldStart() {
            this@StoryFragment.pausePlayback()
        }

        override fun onNextTap() {
            this@StoryFragment.nextMedia()
        }

        override fun onPreviousTap() {
            this@StoryFragment.previousMedia()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StoriesBinding {
        return StoriesBinding.inflate(inflater, container, false)
    }

    /**
     * In story mode it requests the id at storyPageIndex, so ids [5, 8, 9] with index 1 load story
     * 8; in banner mode the index is ignored.
     */
    private fun loadData() {
        if (isSingleStory) {
            getStoryViewModel().loadStory(getStoryIds()[storyPageIndex])
        } else {
            getStoryViewModel().loadStartBanner()
        }
    }

    /**
     * Подписка на результат загрузки истории. После успешной загрузки запускается её показ.
     */
    private fun observeStoryState() {
        // Bound to viewLifecycleOwner, so results that arrive after the view is destroyed are not
        // delivered to the stale binding.
        getStoryViewModel().storyResult.observe(viewLifecycleOwner) { state ->
            binding.stateFlipper.applyResultState(state)
            if (state is OrdersResponse.Success) {
                story = state.data.story
                // The entry's timer flag drives autoAdvance, which sets the slide duration and
                // whether the progress bar is shown.
                autoAdvance = state.data.hasBannerTimer
                // Set before startStory so that resumePlayback, called from the sheet or from
                // onResume, does not touch the lateinit story before the first result arrives.
                readyToPlay = true
                startStory()
            }
        }
    }

    private fun observeTopLevel() {
        // true resumes and false pauses, sharing the same gates as the sheet and the lifecycle.
        getStoryViewModel().storyState.observe(viewLifecycleOwner) { isTopLevel ->
            if (isTopLevel) {
                resumePlayback()
            } else {
                pausePlayback()
            }
        }
    }

    private fun performAction() {
        // SELECTION and NEWS open a screen on top and keep the story; PRODUCT puts its deep link
        // in onFinished so it runs after the pop; MENU_CATEGORY opens its link at once and then
        // closes; other types do nothing.
        fun openStoryCatalog(storyId: Int) {
            when (story.actionDataType) {
                Story.ActionDataType.SELECTION -> navigator.openFragment(MenuSelectionFragment.newInstance(storyId))
                Story.ActionDataType.PRODUCT -> {
                    onFinished = {
                        getActionHandler().openDeepLink(DeepLinkAction.Product(null, storyId))
                    }
                    dismiss()
                }
                Story.ActionDataType.MENU_CATEGORY -> {
                    getActionHandler().openDeepLink(DeepLinkAction.CatalogSpecific(null, storyId))
                    dismiss()
                }
                Story.ActionDataType.NEWS -> navigator.openFragment(PromoDetailFragment.newInstanceWithPromoId(storyId))
                else -> Unit
            }
        }
        when (story.actionDataType) {
            // CATALOG or a missing type only closes; LINK opens the external link and leaves the
            // story open.
            Story.ActionDataType.CATALOG, null -> dismiss()
            Story.ActionDataType.LINK -> LinkOpener.openLink(requireContext(), story.externalLink)
            else -> openStoryCatalog(story.actionDataId)
        }
    }

    /**
     * Вызывается при автопаузе
     */
    private fun pausePlayback() {
        // paused is set even when nothing is playing, so an onReady or onError that arrives later
        // keeps the item stopped.
        paused = true
        currentPlayer.pause()
        errorTimer.cancelTicker()
    }

    /**
     * NONE until the current presenter reports, LOADED after onReady and FAILED after onError;
     * resumePlayback uses it to choose between starting, resuming and continuing the error
     * countdown.
     */
    private enum class PlaybackState {
        NONE, LOADED, FAILED
    }

    private var playbackState = PlaybackState.NONE

    /**
     * Возобновление с учётом текущего состояния воспроизведения.
     */
    private fun resumePlayback() {
        paused = false
        // Between a page change and the next successful load only the flag is cleared; the Success
        // handler then starts the new story itself.
        if (!readyToPlay) {
            return
        }
        when (playbackState) {
            PlaybackState.NONE -> playCurrentMedia()
            PlaybackState.LOADED -> currentPlayer.resume()
            PlaybackState.FAILED -> errorTimer.resume()
        }
    }

    private inner class PlayerListenerImpl : PlayerListener {

        /**
         * Метод вызывается, когда контент загружен полностью либо неудачно; при показе первого
         * контента предзагружает остальные изображения истории
         */
        private fun onMediaPrepared() {
            // Preloading is tied to the first item, so it happens once for each story shown.
            if (mediaIndex == 0) {
                preloadImages()
            }
            setControlsVisible(true)
        }

        override fun onProgressChange(progress: Int) {
            // The segment at mediaIndex is filled, and a value of exactly 100 moves on to the next
            // item.
            binding.progressBar.setCurrentProgress(mediaIndex, progress)
            if (progress == 100) {
                nextMedia()
            }
        }

        override fun onReady() {
            playbackState = PlaybackState.LOADED
            onMediaPrepared()
            // If the screen was paused meanwhile, the item stays LOADED and a later resumePlayback
            // resumes it.
            if (!paused) {
                currentPlayer.resume()
            }
        }

        override fun onError() {
            playbackState = PlaybackState.FAILED
            setErrorVisible(true)
            onMediaPrepared()
            if (!paused) {
                errorTimer.resume()
            }
        }
    }

    private fun preloadImages() {
        // Skips the first item, which is already loading; with a single item, subList(1, 1) is
        // empty and nothing is preloaded.
        story.media()
                .subList(1, story.media().size)
                .filter { it.isImage }
                .forEach { ImageLoader.preload(requireContext(), it.url) }
    }

    /**
     * Переключение на предыдущий медиафайл или предыдущую историю
     */
    private fun previousMedia() {
        // Clearing paused lets a tap also resume playback after a hold.
        paused = false
        // Taps are ignored until the current item reports ready or failed, which also blocks taps
        // while a new page is loading.
        if (playbackState == PlaybackState.NONE) {
            return
        }
        // For example, at item 0 of page 2 this loads page 1; at item 0 of page 0 it restarts the
        // current item.
        if (mediaIndex > 0) {
            showMedia(mediaIndex - 1)
        } else if (storyPageIndex > 0) {
            // The earlier story is loaded afresh and startStory begins it at item 0, not at its
            // last item.
            storyPageIndex--
            currentPlayer.reset()
            playbackState = PlaybackState.NONE
            readyToPlay = false
            loadData()
        } else {
            showMedia(mediaIndex)
        }
    }

    /**
     * Переключение на следующий медиафайл или следующую историю
     */
    private fun nextMedia() {
        paused = false
        if (playbackState == PlaybackState.NONE) {
            return
        }
        // With 3 items and mediaIndex 2, the check 2 < 2 fails, so the next page loads or, on the
        // last page, the sheet closes.
        if (mediaIndex < story.media().size - 1) {
            showMedia(mediaIndex + 1)
        } else if (storyPageIndex < getStoryIds().size - 1) {
            storyPageIndex++
            currentPlayer.reset()
            playbackState = PlaybackState.NONE
            readyToPlay = false
            loadData()
        } else {
            dismiss()
        }
    }

    /**
     * Отображение медиафайла с указанным индексом
     */
    private fun showMedia(index: Int) {
        mediaIndex = index
        // The outgoing presenter is reset before the switch, so its timer or video does not keep
        // running behind the new item.
        currentPlayer.reset()
        currentPlayer = if (story.media()[index].isImage) imagePlayer else videoPlayer
        playbackState = PlaybackState.NONE
        playCurrentMedia()
    }

    /**
     * Запуск показа загруженной истории с первого медиафайла
     */
    private fun startStory() {
        // A story with no media closes the sheet, since showMedia(0) would index an empty list.
        if (story.media().isEmpty()) {
            dismiss()
            return
        }
        // For example, slideDurationSeconds 5 gives 5000 ms; without auto-advance Long.MAX_VALUE
        // keeps an image from finishing. Only the image presenter is given this value.
        val duration = if (autoAdvance) story.slideDurationSeconds * 1000L else Long.MAX_VALUE
        imagePlayer.setDuration(duration)
        binding.progressBar.setCount(story.media().size)
        binding.actionButton.text = story.buttonText
        showMedia(0)
    }

    /**
     * Показ или скрытие сообщения об ошибке загрузки и кнопки повтора
     */
    private fun setErrorVisible(visible: Boolean) {
        // Showing the error starts the 3-second countdown, and hiding it resets the countdown for
        // the next item.
        if (visible) {
            errorTimer.resume()
        } else {
            errorTimer.reset()
        }
        binding.titleText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.shareImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Запускает текущий медиафайл; также вызывается по нажатию кнопки повтора
     */
    private fun playCurrentMedia() {
        // On the first item the controls stay hidden until onMediaPrepared; on later items they
        // show at once.
        setControlsVisible(mediaIndex > 0)
        setErrorVisible(false)
        currentPlayer.show(story.media()[mediaIndex].url)
    }

    /**
     * Скрывает bottom-sheet, закрывая истории
     */
    private fun dismiss() {
        videoPlayer.release()
        // Setting HIDDEN fires onStateChanged, which pops the fragment and schedules onFinished.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun styleCloseButton() {
        val params = binding.closeImage.layoutParams as ViewGroup.MarginLayoutParams
        params.width = dpToPx(44)
        params.height = dpToPx(44)
        params.marginEnd = dpToPx(12)
        binding.closeImage.layoutParams = params
        binding.closeImage.setBackgroundResource(DrawableIds.closeButtonBackground)
    }


    private fun setControlsVisible(visible: Boolean) {
        // The action button needs non-empty text and visible controls; the progress bar also needs
        // autoAdvance.
        binding.actionButton.visibility = if (story.buttonText.isNotEmpty() && visible) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (visible && autoAdvance) View.VISIBLE else View.GONE
    }

    override fun getScreenName() = ScreenType.STORY

    /**
     * The press is consumed and turned into a sheet close, so the pop happens through the HIDDEN
     * callback.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        resumePlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start index is read only in story mode; in banner mode storyPageIndex stays 0.
        if (isSingleStory) {
            storyPageIndex = requireArguments().getInt(PARAM_START_INDEX)
        }
        // The views are set up before the players, and the observers before loadData, so the
        // result handler and the delayed sheet expansion find the presenters and the binding
        // ready.
        setupViews()
        setupPlayers()
        observeStoryState()
        observeTopLevel()
        loadData()
    }

    /**
     * Starts true so that an item which becomes ready before the sheet expands or onResume runs
     * does not start playing.
     */
    private var paused = true

    companion object {
        private const val PARAM_STORY_IDS = "PARAM_STORY_IDS"
        private const val PARAM_START_INDEX = "PARAM_START_INDEX"
        private const val PARAM_IS_STORY = "PARAM_IS_STORY"

        /**
         * Opens the given stories starting at startIndex, in story mode.
         */
        fun newInstance(storyIds: List<Int>, startIndex: Int): StoryFragment {
            val fragment = StoryFragment()
            fragment.arguments = bundleOf(
                PARAM_STORY_IDS to storyIds,
                PARAM_START_INDEX to startIndex,
                PARAM_IS_STORY to true
            )
            return fragment
        }

        /**
         * Opens in banner mode with a single placeholder id, so there is exactly one page.
         */
        fun newInstanceWithoutStories() = StoryFragment().apply {
                arguments = bundleOf(
                    PARAM_IS_STORY to false,
                    PARAM_STORY_IDS to arrayListOf(0)
                )
            }
    }
}
