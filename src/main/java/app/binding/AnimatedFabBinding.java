/*
 * Wraps a ConstraintLayout-rooted layout holding a Lottie animation, a floating action button and
 * its label. inflate creates the layout from Layouts.animatedFab, attaches it to the parent only
 * when asked, then passes it to bind. bind finds the three children by ID in order and throws on
 * the first one missing. The bound views are public final fields that callers read directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AnimatedFabBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final FloatingActionButton fab;
    public final AppCompatTextView fabLabel;
    private final ConstraintLayout rootView;

    private AnimatedFabBinding(ConstraintLayout rootView, LottieAnimationView animationView, FloatingActionButton fab, AppCompatTextView fabLabel) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.fab = fab;
        this.fabLabel = fabLabel;
    }

    /**
     * The root is cast only after all three children are found, so a missing child is reported
     * before a wrong root type would be.
     */
    public static AnimatedFabBinding bind(View view) {
        int i = ResourceIds.animationView;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (animationView != null) {
            i = ResourceIds.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, i);
            if (fab != null) {
                i = ResourceIds.fabLabel;
                AppCompatTextView fabLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (fabLabel != null) {
                    return new AnimatedFabBinding((ConstraintLayout) view, animationView, fab, fabLabel);
                }
            }
        }
        // i names the first child whose lookup came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflating with attachToRoot false still lets viewGroup supply layout params, and the
     * explicit addView attaches the view only when z is true; with z true a null viewGroup fails
     * at addView. The inflated view, not the parent, becomes the root.
     */
    public static AnimatedFabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layouts.animatedFab, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
