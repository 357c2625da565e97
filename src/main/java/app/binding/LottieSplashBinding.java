/*
 * Binds the splash layout, a ConstraintLayout root with a FrameLayout, a button and a Lottie
 * animation view. inflate creates the tree and passes the root to bind. bind finds the three
 * children in order and throws an exception naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.base.Layouts;
import app.base.ResourceIds;

public final class LottieSplashBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final LottieAnimationView animation;
    public final FrameLayout frame;
    public final AppCompatButton button;

    /**
     * The constructor takes frame, button and animation in that order, unlike the field order.
     * Their types differ, so a misordered call will not compile.
     */
    private LottieSplashBinding(
            final ConstraintLayout root,
            final FrameLayout frame,
            final AppCompatButton button,
            final LottieAnimationView animation
            ) {
        this.root = root;
        this.animation = animation;
        this.frame = frame;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LottieSplashBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflating against parent without attaching gives the root the parent's layout params;
        // addView below attaches it only when asked, and then parent must be non-null.
        View root = inflater.inflate(Layouts.lottieSplash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieSplashBinding bind(@NonNull View root) {
        final FrameLayout frame;
        final AppCompatButton button;
        final LottieAnimationView animation;
        int __id;
        __missing: {
            __id = ResourceIds.splashFrame;
            frame = ViewBindings.findChildViewById(root, __id);
            if (frame == null) {
                break __missing;
            }
            __id = ResourceIds.splashButton;
            button = ViewBindings.findChildViewById(root, __id);
            if (button == null) {
                break __missing;
            }
            // The animation is looked up last, so a layout lacking both the frame and the
            // animation reports only the frame.
            __id = ResourceIds.splashAnimation;
            animation = ViewBindings.findChildViewById(root, __id);
            if (animation == null) {
                break __missing;
            }
            return new LottieSplashBinding((ConstraintLayout) root, frame, button, animation);
        }
        // Reached only when a required child view is missing.
        String __missingId = root.getResources().getResourceName(__id);
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }
}
