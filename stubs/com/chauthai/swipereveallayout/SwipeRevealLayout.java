// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (SwipeRevealLayout library, not
// served here): of its two children, the first is the secondary view, laid out at the right edge
// (or the left, when its layout_gravity says left/start) and covered by the second, the main view.
// Dragging the main view sideways reveals the secondary view; on release it settles open when
// dragged past half the secondary view's width, and closed otherwise. Drag can be locked.
package com.chauthai.swipereveallayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    /** Told the settled state (open or not); used by ViewBinderHelper. */
    interface StateListener {
        void onStateChanged(boolean open);
    }

    private static final long SETTLE_DURATION_MS = 200;

    private final int touchSlop;
    private float offset;
    private boolean lockDrag;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;
    private ValueAnimator animator;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void close(boolean animation) {
        settleAt(0f, animation);
    }

    /**
     * Package-private in this stub, unlike the library's SwipeRevealLayout, where open(boolean) is
     * public as close(boolean) is.
     */
    void open(boolean animation) {
        settleAt(openOffset(), animation);
    }

    void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondaryView();
        if (secondary != null && !revealsAtLeft()) {
            secondary.offsetLeftAndRight(getWidth() - getPaddingRight() - secondary.getRight());
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canDrag()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                return dragging;
            default:
                dragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDrag()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                if (dragging) {
                    float open = openOffset();
                    float target = startOffset + event.getX() - downX;
                    setOffset(Math.max(Math.min(0f, open), Math.min(Math.max(0f, open), target)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settleAt(Math.abs(offset) > Math.abs(openOffset()) / 2 ? openOffset() : 0f, true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean canDrag() {
        return !lockDrag && secondaryView() != null;
    }

    private void startDrag(MotionEvent event) {
        if (animator != null) {
            animator.cancel();
        }
        downX = event.getX();
        downY = event.getY();
        startOffset = offset;
        dragging = false;
    }

    private void checkDragStart(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void settleAt(float target, boolean animation) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animation || offset == target) {
            setOffset(target);
            notifyState();
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(SETTLE_DURATION_MS);
        animator.addUpdateListener(update -> setOffset((Float) update.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    notifyState();
                }
            }
        });
        animator.start();
    }

    private void notifyState() {
        if (stateListener != null) {
            stateListener.onStateChanged(offset != 0f);
        }
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
    }

    private void applyOffset() {
        View main = mainView();
        if (main != null) {
            main.setTranslationX(offset);
        }
    }

    /** Where the main view's translation stops when open: the secondary view's width, to its side. */
    private float openOffset() {
        View secondary = secondaryView();
        if (secondary == null) {
            return 0f;
        }
        return revealsAtLeft() ? secondary.getWidth() : -secondary.getWidth();
    }

    private boolean revealsAtLeft() {
        View secondary = secondaryView();
        if (secondary == null) {
            return false;
        }
        int gravity = ((LayoutParams) secondary.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return false;
        }
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        return (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }

    private View secondaryView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private View mainView() {
        return getChildCount() >= 2 ? getChildAt(getChildCount() - 1) : null;
    }
}
