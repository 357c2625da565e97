/*
 * Wraps a FrameLayout that contains one required Lottie animation view. bind fails fast with a
 * NullPointerException naming the animation view's id when it is absent. inflate builds the tree
 * from Layouts.lottie, optionally attaches it, and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.base.Layouts;
import app.base.ResourceIds;

/** Layout containing Lottie animation view. */
public final class LottieBinding implements ViewBinding {

    public final LottieAnimationView animationView;
    private final FrameLayout rootView;

    private LottieBinding(FrameLayout rootView, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LottieBinding bind(View root) {
        int id = ResourceIds.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(root, id);
        // With a single required view there is no nesting: the null check throws right away and
        // otherwise falls through to the constructor.
        if (animationView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The FrameLayout cast runs only once the animation view has been found.
        return new LottieBinding((FrameLayout) root, animationView);
    }

    public static LottieBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.lottie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
