/*
 * Drives a category menu card over the home screen that the user drags open or closed, by changing
 * the header layout's top and bottom margins, the card's alpha and the list padding. The margins
 * share a fixed vertical budget, offset, set once from the screen width, a dimension and any top
 * cutout. bind must run first: it stores the release and shown-state callbacks, wires touches to
 * drag and release callbacks, and fills the adapter. Live drags arrive through onSlide, while
 * updateProgress finishes a gesture by animating fully open or back to closed.
 */
package app.home

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics2
import app.base.ColorIds
import app.base.DimenIds
import app.base.DrawableIds
import app.binding.HomeScreenBinding
import app.util.getScreenWidth
import com.telvavik.yakitoriya.data.model.Category

class CategoryPopup(
    private val binding: HomeScreenBinding,
    private val activity: Activity,
    private val popupCategoryAdapter: CategoryAdapter,
    private val analytics: Analytics2
) : CategoryPopupAnimation {
    private var enabled: Boolean = false
    /**
     * Last shown state reported to changeIsShowMenu through setMenuShown.
     */
    private var isMenuShown = false
    /**
     * Vertical space that the header's top and bottom margins share; it is fixed after initLayout.
     */
    private var offset = 0
    private var progress = 0f
    /**
     * Set only in bind; collapseIfOpen and every path reaching setMenuShown throw
     * UninitializedPropertyAccessException if bind has not run.
     */
    private lateinit var onActionUp: (Float) -> Unit
    private lateinit var changeIsShowMenu: (Boolean) -> Unit

    init {
        initLayout()
    }

    private fun initLayout() {
        offset = activity.getScreenWidth() + activity.resources.getDimensionPixelSize(DimenIds.popupOffset)

        // Leave room for a display cutout at the top of the screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val window = activity.window
            // rootWindowInsets is null while the view is not attached, and then nothing is added.
            offset += window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
        }

        val params = binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams
        // With a 1080 px screen, a 200 px dimension and an 80 px cutout, offset is 1360 and the
        // header starts with 680 px above and below.
        params.setMargins(0, offset / 2, 0, offset / 2)
        binding.headerLayout.layoutParams = params
        binding.recyclerView.adapter = popupCategoryAdapter
    }

    /**
     * Animates from the current margins to a closed layout: top moves to target and bottom to
     * offset minus target, so they end summing to offset. From top 0 and bottom 0 with target 600
     * and offset 1360, halfway gives top 300 and bottom 380, ending at 600 and 760.
     */
    private fun animateMargins(target: Float) {
        val layoutParams = binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams
        val initialTopMargin = layoutParams.topMargin
        val initialBottomMargin = (binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams).bottomMargin

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
                val params = binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams
                val topMargin = initialTopMargin + (target - initialTopMargin) * interpolatedTime
                val bottomMargin =
                    initialBottomMargin + (offset - target - initialBottomMargin) * interpolatedTime
                params.setMargins(0, topMargin.toInt(), 0, bottomMargin.toInt())
                binding.headerLayout.layoutParams = params
            }
        }

        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Category taps are blocked while the header moves and come back when it stops.
                popupCategoryAdapter.isClickable = false
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.imageView.setImageResource(DrawableIds.popupCollapsedIcon)
                // Closed, the card lies over the home invisible; hidden, it takes none of its taps.
                binding.cardView.alpha = 0f
                binding.cardView.isInvisible = true
                popupCategoryAdapter.isClickable = true
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        binding.headerLayout.startAnimation(animation)
    }

    /**
     * Expands by shrinking both margins to zero over 300 ms while the card fades from its current
     * alpha to 1. The card is made visible first so the fade shows.
     */
    private fun animateShow(position: Int?) {
        val layoutParams = binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams
        val initialTopMargin = layoutParams.topMargin
        val initialBottomMargin = (binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
        val initialAlpha = binding.cardView.alpha
        binding.cardView.isInvisible = false

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
                val params = binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams
                val topMargin = initialTopMargin - initialTopMargin * interpolatedTime
                val bottomMargin = initialBottomMargin - initialBottomMargin * interpolatedTime

                params.setMargins(0, topMargin.toInt(), 0, bottomMargin.toInt())
                binding.headerLayout.layoutParams = params
                binding.cardView.alpha = initialAlpha + (1 - initialAlpha) * interpolatedTime
            }
        }

        animation.duration = 300
        animation.setAnimationListener(ShowAnimationListener(position, this))
        binding.headerLayout.startAnimation(animation)

    }

    override fun resetBackground() {
        binding.headerLayout.setBackgroundResource(ColorIds.popupBackground)
    }

    /**
     * Jumps the list without animation and marks that row selected in the adapter.
     */
    override fun scrollTo(position: Int) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPosition(position)
        popupCategoryAdapter.setSelectedPosition(position)
    }

    override fun bind(
        onDrag: (Float) -> Unit,
        onActionUp: (Float) -> Unit,
        categories: List<Category>,
        changeIsShowMenu: (Boolean) -> Unit,
        onCategoryClick: (Int) -> Unit
    ) {
        this.onActionUp = onActionUp
        this.changeIsShowMenu = changeIsShowMenu

        // Returning false leaves the event unconsumed, so the card's own handling still runs and
        // the click listener below can fire. ACTION_CANCEL counts as a release.
        binding.cardView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> onActionUp(event.rawY)

                MotionEvent.ACTION_MOVE -> {
                    // The event is recycled after dispatch, so read the position now
                    val rawY = event.rawY
                    // Each move posts its own delayed call, so onDrag receives every position 100
                    // ms after the finger reached it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        onDrag.invoke(rawY)
                    }, 100)
                }

                MotionEvent.ACTION_CANCEL -> onActionUp(event.rawY)
            }

            false
        }
        binding.cardView.setOnClickListener {
            onActionUp(400f)
        }

        popupCategoryAdapter.setCategories(categories)
        // An item tap logs the category id, reports the position, then releases the card with the
        // same value a card tap uses.
        popupCategoryAdapter.setOnItemClick { position, id ->
            analytics.logVerticalMenuClick(id.toString())
            onCategoryClick(position)
            onActionUp(400f)
        }
    }

    /**
     * Finishes a gesture. A hide request animates only while the menu is shown, so repeated hides
     * do nothing, while a show request always notifies and animates open.
     */
    override fun updateProgress(progress: Float, show: Boolean, position: Int?) {
        this.progress = progress
        if (!show) {
            if (isMenuShown) {
                setMenuShown(false)
                animateMargins(progress)
            }
        } else {
            setMenuShown(true)
            animateShow(position)
        }
    }

    /**
     * Places the header for a drag at y with an open fraction from 0 to 1. With offset 1360, y
     * 600, fraction 0.5 and a 50 px header dimension, shift is 380 and the top margin is max(0,
     * 600 - 50 - 380) = 170. The bottom margin is 760 - 380 × 1.38 = 235.6, truncated to 235.
     */
    override fun onSlide(y: Float, fraction: Float, position: Int) {
        val params = binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams
        val shift = (offset - y) * fraction
        val topMargin = maxOf(
            0,
            (y - activity.resources.getDimensionPixelSize(DimenIds.popupHeaderOffset) - shift).toInt()
        )
        val remaining = offset - y
        params.setMargins(0, topMargin, 0, maxOf(0f, remaining - shift * (shift / 1000 + 1)).toInt())
        binding.headerLayout.layoutParams = params

        val listPadding = activity.resources.getDimensionPixelSize(DimenIds.popupListPadding).toFloat()
        binding.recyclerView.setPadding(
            0,
            maxOf(0f, y * fraction - listPadding).toInt(),
            0,
            (listPadding * fraction).toInt()
        )
        binding.recyclerView.scrollToPosition(position)
        // The card stays transparent until fraction passes 0.5 and then fades in linearly, e.g.
        // 0.75 gives alpha 0.5; it is hidden only at exactly 0.
        binding.cardView.alpha = maxOf(0f, 2 * fraction - 1)
        binding.cardView.isInvisible = fraction == 0f

        if (fraction == 0f) {
            // Fully collapsed: pin the header to the touch position
            params.setMargins(0, y.toInt(), 0, (offset - y).toInt())
            binding.headerLayout.layoutParams = params
            // Notifies only on the change to hidden, not on every drag event at zero.
            if (isMenuShown) setMenuShown(false)
        } else {
            // Opening by drag sets the flag directly, without calling changeIsShowMenu.
            isMenuShown = true
        }
    }

    /**
     * Reports whether the menu was shown before the call. If it was, the menu is released through
     * the stored onActionUp with the same 400f value the card's click uses.
     */
    fun collapseIfOpen(): Boolean {
        val wasShown = isMenuShown
        if (wasShown) {
            onActionUp(400f)
        }
        return wasShown
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Holds the popup to reach its private members. It sets the list's expanded margin and padding
     * when the show animation starts and completes the open state when it ends.
     */
    private class ShowAnimationListener(
        private val position: Int?,
        private val popup: CategoryPopup
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            val params = popup.binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                0,
                0,
                0,
                popup.activity.resources.getDimensionPixelSize(DimenIds.popupListBottomMargin)
            )

            popup.binding.recyclerView.setPadding(
                0,
                popup.activity.resources.getDimensionPixelSize(DimenIds.popupListTopPadding),
                0,
                popup.activity.resources.getDimensionPixelSize(DimenIds.popupListPadding)
            )
        }

        /**
         * Restores tapping, the expanded icon and the solid background. It scrolls to the
         * requested category only when one was given.
         */
        override fun onAnimationEnd(animation: Animation?) {
            position?.let {
                popup.scrollTo(it)
            }
            popup.binding.imageView.setImageResource(DrawableIds.popupExpandedIcon)
            popup.popupCategoryAdapter.isClickable = true
            popup.binding.headerLayout.setBackgroundColor(
                ContextCompat.getColor(
                    popup.activity,
                    ColorIds.popupBackground
                )
            )
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    }

    /**
     * The only place that both updates the flag and tells the caller, keeping the two in step.
     */
    private fun setMenuShown(shown: Boolean) {
        isMenuShown = shown
        changeIsShowMenu(isMenuShown)
    }

}
