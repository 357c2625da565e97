/*
 * Holds a FrameLayout root and nine required descendants, among them two RecyclerViews, a
 * TabLayout, a StateViewFlipper, a button and several container layouts. inflate builds the tree
 * and hands it to bind. bind looks the descendants up in a fixed order and either builds the
 * holder or throws NullPointerException naming the first one it could not find. The public final
 * fields give callers direct access to each view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind, through the private constructor. getRoot returns the FrameLayout given to
 * bind.
 */
public final class TabbedListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout constraintContainer;
    public final FrameLayout frameLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final AppCompatTextView titleText;
    public final RecyclerView secondRecyclerView;
    public final AppCompatButton actionButton;
    public final StateViewFlipper stateFlipper;
    public final TabLayout tabLayout;

    /**
     * Arguments arrive in lookup order. Both RecyclerView parameters share a type, so swapping
     * them would still compile.
     */
    private TabbedListBinding(FrameLayout rootView, RecyclerView recyclerView, ConstraintLayout constraintContainer,
                              FrameLayout frameLayout, CoordinatorLayout coordinatorLayout,
                              AppCompatTextView titleText, RecyclerView secondRecyclerView,
                              AppCompatButton actionButton, StateViewFlipper stateFlipper, TabLayout tabLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.constraintContainer = constraintContainer;
        this.frameLayout = frameLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.secondRecyclerView = secondRecyclerView;
        this.actionButton = actionButton;
        this.stateFlipper = stateFlipper;
        this.tabLayout = tabLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups stop at the first null. recycler is always assigned because its lookup always runs,
     * and tabLayout is read only on success. Only the seven locals in between start as null, so
     * the error branch can read them.
     */
    public static TabbedListBinding bind(View view) {
        RecyclerView recycler;
        ConstraintLayout constraint = null;
        FrameLayout frame = null;
        CoordinatorLayout coordinator = null;
        AppCompatTextView titleText = null;
        RecyclerView secondRecycler = null;
        AppCompatButton actionButton = null;
        StateViewFlipper flipper = null;
        TabLayout tabLayout;
        // Each cast assumes the id holds that widget type. A different widget under the id throws
        // ClassCastException instead of the missing-view error.
        if ((recycler = (RecyclerView) ViewBindings.findChildViewById(view, ResourceIds.tabbedRecyclerView)) != null &&
                (constraint = (ConstraintLayout) ViewBindings.findChildViewById(view, ResourceIds.tabbedConstraintContainer)) != null &&
                (frame = (FrameLayout) ViewBindings.findChildViewById(view, ResourceIds.tabbedFrameLayout)) != null &&
                (coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(view, ResourceIds.tabbedCoordinatorLayout)) != null &&
                (titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, ResourceIds.tabbedTitleText)) != null &&
                (secondRecycler = (RecyclerView) ViewBindings.findChildViewById(view, ResourceIds.tabbedSecondRecyclerView)) != null &&
                (actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, ResourceIds.tabbedActionButton)) != null &&
                (flipper = (StateViewFlipper) ViewBindings.findChildViewById(view, ResourceIds.tabbedStateFlipper)) != null &&
                (tabLayout = (TabLayout) ViewBindings.findChildViewById(view, ResourceIds.tabbedTabLayout)) != null) {
            // The cast requires the root itself to be a FrameLayout.
            return new TabbedListBinding((FrameLayout) view, recycler, constraint, frame, coordinator,
                    titleText, secondRecycler, actionButton, flipper, tabLayout);
        }
        // Returns the first null in lookup order. For example, if the recycler, container, frame
        // and coordinator layouts are found but the title text is not, every later local stays
        // null and the result is tabbedTitleText. tabbedTabLayout is chosen only when all eight
        // earlier views exist.
        int missingId = recycler == null ? ResourceIds.tabbedRecyclerView
                : (constraint == null ? ResourceIds.tabbedConstraintContainer
                : (frame == null ? ResourceIds.tabbedFrameLayout
                : (coordinator == null ? ResourceIds.tabbedCoordinatorLayout
                : (titleText == null ? ResourceIds.tabbedTitleText
                : (secondRecycler == null ? ResourceIds.tabbedSecondRecyclerView
                : (actionButton == null ? ResourceIds.tabbedActionButton
                : (flipper == null ? ResourceIds.tabbedStateFlipper : ResourceIds.tabbedTabLayout)))))));
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    public static TabbedListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates detached, so parent only supplies layout params. It adds the view when attach
        // is true, which needs a non-null parent, and then binds. A bind failure therefore leaves
        // the added view in parent.
        View view = inflater.inflate(Layouts.tabbedList, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
