/*
 * Gives typed access to the views of the stories screen. inflate builds the tree from
 * Layouts.storiesLayout, optionally adds it to the parent, and hands it to bind. bind finds each
 * required child by ID and wraps them, together with the CoordinatorLayout root, in a new
 * instance. The bound views include a media3 PlayerView, a Lottie animation view, and custom
 * progress and state views, each checked by a class cast. The first missing view stops bind with
 * an exception naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavik.yakitoriya.ui.stories.StoryProgressBar;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoriesBinding implements ViewBinding {
    /**
     * Not looked up by ID: bind casts the view it is given to CoordinatorLayout, so inflating a
     * layout with another root type fails there.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final AppCompatButton actionButton;
    @NonNull public final LottieAnimationView animationView;
    @NonNull public final AppCompatImageView closeImage;
    @NonNull public final AppCompatImageView iconImage;
    @NonNull public final AppCompatImageView shareImage;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final StateViewFlipper stateFlipper;
    @NonNull public final PlayerView playerView;
    @NonNull public final StoryProgressBar progressBar;
    @NonNull public final FrameLayout frameContainer;

    /**
     * Parameter order differs from field order. animationView is declared right after actionButton
     * but comes eighth after the root here, and progressBar is declared before frameContainer but
     * comes after it, so the call in bind must follow this list.
     */
    private StoriesBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatButton actionButton,
            @NonNull AppCompatImageView closeImage,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatImageView shareImage,
            @NonNull AppCompatTextView titleText,
            @NonNull StateViewFlipper stateFlipper,
            @NonNull PlayerView playerView,
            @NonNull LottieAnimationView animationView,
            @NonNull FrameLayout frameContainer,
            @NonNull StoryProgressBar progressBar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeImage = closeImage;
        this.iconImage = iconImage;
        this.shareImage = shareImage;
        this.titleText = titleText;
        this.stateFlipper = stateFlipper;
        this.playerView = playerView;
        this.animationView = animationView;
        this.frameContainer = frameContainer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added only when asked. attachToParent true with a
        // null parent fails at addView.
        View viewroot = inflater.inflate(Layouts.storiesLayout, parent, false);
        if (attachToParent) {
            parent.addView(viewroot);
        }
        return bind(viewroot);
    }

    @NonNull
    public static StoriesBinding bind(@NonNull View rootView) {
        // Records the lookup under way, so the error below reports exactly the first view that
        // came back null.
        int id;
        id = ResourceIds.storyActionButton;
        missingId: {
            final AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ResourceIds.storyIconImage;
            final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = ResourceIds.storyTitleText;
            final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.storyStateFlipper;
            final StateViewFlipper stateFlipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (stateFlipper == null) {
                break missingId;
            }
            id = ResourceIds.storyFrameContainer;
            final FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = ResourceIds.storyCloseImage;
            final AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }
            id = ResourceIds.storyAnimationView;
            // LottieAnimationView and PlayerView come from libraries, so these casts need the
            // layout to use those classes, or subclasses, under these IDs.
            final LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = ResourceIds.storyPlayerView;
            final PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = ResourceIds.storyProgressBar;
            // StoryProgressBar and StateViewFlipper are custom views checked the same way. The
            // lookups here run in a different order from the constructor parameters.
            final StoryProgressBar progressBar = (StoryProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = ResourceIds.storyShareImage;
            final AppCompatImageView shareImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }
            // closeImage, iconImage and shareImage are all AppCompatImageView, so passing them in
            // the wrong order would still compile but bind each field to another field's view.
            return new StoriesBinding(
                (CoordinatorLayout) rootView,
                actionButton,
                closeImage,
                iconImage,
                shareImage,
                titleText,
                stateFlipper,
                playerView,
                animationView,
                frameContainer,
                progressBar);
        }
        // For example, if every view through playerView is found but progressBar is not, id holds
        // ResourceIds.storyProgressBar, and that resource name goes into the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
