/*
 * Binds the pager screen layout, a FrameLayout root with a ConstraintLayout container, two image
 * views, a ProgressBar and a ViewPager2. inflate creates the tree and passes its root to bind.
 * bind resolves the five children in order and either builds the binding or throws an exception
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.base.Layouts;
import app.base.ResourceIds;

public final class PagerScreenBinding implements ViewBinding {
    private final FrameLayout root;
    public final AppCompatImageView primaryImage;
    public final ConstraintLayout container;
    public final ViewPager2 pager;
    public final ProgressBar progress;
    public final AppCompatImageView secondaryImage;

    /**
     * primaryImage and secondaryImage share a type, so swapping them compiles but exchanges the
     * views. The parameter order, with container first and pager last, also differs from the field
     * order.
     */
    private PagerScreenBinding(
            final FrameLayout root,
            final ConstraintLayout container,
            final AppCompatImageView primaryImage,
            final AppCompatImageView secondaryImage,
            final ProgressBar progress,
            final ViewPager2 pager
            ) {
        this.root = root;
        this.primaryImage = primaryImage;
        this.container = container;
        this.pager = pager;
        this.progress = progress;
        this.secondaryImage = secondaryImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PagerScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflating with parent but without attaching lets the root take the parent's layout
        // params; the addView call below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(Layouts.pagerScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerScreenBinding bind(@NonNull View root) {
        final ConstraintLayout container;
        final AppCompatImageView primaryImage;
        final AppCompatImageView secondaryImage;
        final ProgressBar progress;
        final ViewPager2 pager;
        int __id;
        __missing: {
            // The container is checked first, so when both the container and the pager are absent,
            // only the container's name is reported.
            __id = ResourceIds.pagerContainer;
            container = ViewBindings.findChildViewById(root, __id);
            if (container == null) {
                break __missing;
            }
            __id = ResourceIds.pagerPrimaryImage;
            primaryImage = ViewBindings.findChildViewById(root, __id);
            if (primaryImage == null) {
                break __missing;
            }
            __id = ResourceIds.pagerSecondaryImage;
            secondaryImage = ViewBindings.findChildViewById(root, __id);
            if (secondaryImage == null) {
                break __missing;
            }
            __id = ResourceIds.pagerProgress;
            progress = ViewBindings.findChildViewById(root, __id);
            if (progress == null) {
                break __missing;
            }
            __id = ResourceIds.pager;
            pager = ViewBindings.findChildViewById(root, __id);
            if (pager == null) {
                break __missing;
            }
            // The FrameLayout cast happens after all five lookups, so a root of another type
            // throws ClassCastException instead of the missing-view exception.
            return new PagerScreenBinding((FrameLayout) root, container, primaryImage, secondaryImage, progress, pager);
        }
        // Reached only when a required child view is missing.
        String __missingId = root.getResources().getResourceName(__id);
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }
}
