/*
 * Binds the Layouts.lottieFlipper layout, whose root is a ViewFlipper containing a
 * LottieAnimationView. bind needs only the animation child, and contentFlipper is not looked up by
 * id but taken from the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.airbnb.lottie.LottieAnimationView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieFlipperBinding implements ViewBinding {

    private final ViewFlipper root;

    public final LottieAnimationView animation;

    public final ViewFlipper contentFlipper;

    private LottieFlipperBinding(
            ViewFlipper root,
            LottieAnimationView animation,
            ViewFlipper contentFlipper
    ) {
        this.root = root;
        this.animation = animation;
        this.contentFlipper = contentFlipper;
    }

    @Override
    public ViewFlipper getRoot() {
        return root;
    }

    public static LottieFlipperBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View view = inflater.inflate(
                Layouts.lottieFlipper,
                parent,
                false
        );
        // Attaching after inflation keeps the view passed to bind as the ViewFlipper root;
        // inflating with attachToRoot true would return the parent instead.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LottieFlipperBinding bind(View view) {
        // There is only one required child, and if the animation id is missing the exception names
        // it. The root is cast to ViewFlipper, so any other root type fails with
        // ClassCastException even when the animation exists.
        int animation = ResourceIds.animation;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, animation);
        if (animationView != null) {
            // The root flipper also serves as the content flipper
            return new LottieFlipperBinding((ViewFlipper) view, animationView, (ViewFlipper) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(animation)));
    }
}
