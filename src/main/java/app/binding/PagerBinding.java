/*
 * Gives typed access to the views of the pager layout. inflate builds the tree from
 * Layouts.pagerLayout, adds it to the parent only on request, and hands it to bind. bind finds
 * each required child by ID and keeps it, together with the ConstraintLayout root, in final
 * fields. The first lookup that comes back null ends bind with an exception naming that ID.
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
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final CircleIndicator pageIndicator;
    @NonNull public final AppCompatButton actionButton;
    @NonNull public final ViewPager pager;
    @NonNull public final FrameLayout frameContainer;

    private PagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleIndicator pageIndicator,
            @NonNull AppCompatButton actionButton,
            @NonNull ViewPager pager,
            @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.pageIndicator = pageIndicator;
        this.actionButton = actionButton;
        this.pager = pager;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the new root gets layout parameters from it. The add happens below
        // and needs a non-null parent when attachToParent is true.
        View viewroot = inflater.inflate(Layouts.pagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(viewroot);
        }
        return bind(viewroot);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        int id;
        // frameContainer is looked up first although it is the last constructor argument. If it
        // and the pager are both missing, only pagerFrameContainer is reported.
        id = ResourceIds.pagerFrameContainer;
        missingId: {
            final FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = ResourceIds.pagerPageIndicator;
            final CircleIndicator pageIndicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }
            id = ResourceIds.pagerActionButton;
            final AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ResourceIds.pagerViewPager;
            // This is the androidx ViewPager; a ViewPager2 under this ID would fail the cast,
            // because it is a separate class.
            final ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // The root is cast without a lookup, so a layout whose top-level view is not a
            // ConstraintLayout fails here, after all the children were found.
            return new PagerBinding(
                (ConstraintLayout) rootView,
                pageIndicator,
                actionButton,
                pager,
                frameContainer);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
