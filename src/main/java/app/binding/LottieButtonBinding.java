/*
 * Binds an already inflated layout, rooted in a ConstraintLayout, to its message text, Lottie
 * animation view and action button. There is no inflate method here, so callers inflate the view
 * elsewhere and pass it to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.base.ResourceIds;

/**
 * Represents layout with message, animation and action button
 */
public final class LottieButtonBinding implements ViewBinding {

    /**
     * Set only through bind, so these fields are never null.
     */
    public final TextView messageText;
    public final LottieAnimationView animationView;
    public final AppCompatButton actionButton;

    private final ConstraintLayout root;

    private LottieButtonBinding(
            ConstraintLayout root,
            TextView messageText,
            LottieAnimationView animationView,
            AppCompatButton actionButton
    ) {
        this.root = root;
        this.messageText = messageText;
        this.animationView = animationView;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks messageText, animationView and actionButton in that order and stops at the first
     * missing one, whose id then appears in the thrown NullPointerException message. A root that
     * is not a ConstraintLayout passes the lookups but fails the cast with a ClassCastException.
     */
    public static LottieButtonBinding bind(View rootView) {
        int id;
        id = ResourceIds.messageText;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
            id = ResourceIds.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView != null) {
                id = ResourceIds.actionButton;
                AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    return new LottieButtonBinding(
                            (ConstraintLayout) rootView,
                            messageText,
                            animationView,
                            actionButton
                    );
                }
            }
        }
        // getResourceName resolves the int id to a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
