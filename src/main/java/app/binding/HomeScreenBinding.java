/*
 * Holds references to the eleven child views of the home layout, rooted in a FrameLayout. inflate
 * builds the tree from Layouts.homeScreen and passes it to bind. bind looks up every id in turn
 * and returns a binding only when all of them are found. Otherwise it throws, naming the first id
 * that failed. Fields are final and set once, so the binding keeps the same views for its whole
 * life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvavik.yakitoriya.ui.views.WindowInsetsFrameLayout;

import app.base.Layouts;
import app.base.ResourceIds;

public final class HomeScreenBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final BottomNavigationView bottomNavigation;

    public final CardView cardView;

    public final FrameLayout contentContainer;

    /**
     * A Guideline is itself a view in the tree, so it is looked up and null-checked like the
     * visible children.
     */
    public final Guideline guideline;

    /**
     * Filled from ResourceIds.homeImage rather than an id named after this field, so renaming that
     * resource means editing bind.
     */
    public final AppCompatImageView imageView;

    public final RecyclerView recyclerView;

    public final ConstraintLayout headerLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final WindowInsetsFrameLayout insetsLayout;

    public final ConstraintLayout footerLayout;

    public final FrameLayout overlayFrame;

    /**
     * Called only from bind once every lookup has returned non-null.
     */
    private HomeScreenBinding(FrameLayout rootView, BottomNavigationView bottomNavigation,
            CardView cardView, FrameLayout contentContainer, Guideline guideline,
            AppCompatImageView imageView, RecyclerView recyclerView, ConstraintLayout headerLayout,
            CoordinatorLayout coordinatorLayout, WindowInsetsFrameLayout insetsLayout,
            ConstraintLayout footerLayout, FrameLayout overlayFrame) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.cardView = cardView;
        this.contentContainer = contentContainer;
        this.guideline = guideline;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.insetsLayout = insetsLayout;
        this.footerLayout = footerLayout;
        this.overlayFrame = overlayFrame;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and adds the root manually when attachToParent is true; the parent still
     * supplies layout params. attachToParent true with a null parent throws in addView.
     */
    public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.homeScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return HomeScreenBinding.bind(root);
    }

    /**
     * rootView must be a FrameLayout whose subtree contains all eleven ids; the cast happens only
     * after the lookups.
     */
    public static HomeScreenBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The first null result breaks out with id set to that lookup, skipping every later check.
        // If bottomNavigation is missing, no other id is tried and the message names
        // bottomNavigation's id.
        missingId: {
            id = ResourceIds.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = ResourceIds.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ResourceIds.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = ResourceIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ResourceIds.homeImage;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Uses the home-specific header id. The browse layout has its own header id, so the
            // two bindings never share an id for their header fields.
            id = ResourceIds.homeHeaderLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = ResourceIds.insetsLayout;
            WindowInsetsFrameLayout insetsLayout = ViewBindings.findChildViewById(rootView, id);
            if (insetsLayout == null) {
                break missingId;
            }

            id = ResourceIds.homeFooterLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.overlayFrame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            // A root of the wrong class fails here with ClassCastException, after all children
            // were found.
            return new HomeScreenBinding((FrameLayout) rootView, bottomNavigation, cardView,
                    contentContainer, guideline, imageView, recyclerView, headerLayout,
                    coordinatorLayout, insetsLayout, footerLayout, overlayFrame);
        }
        // Resolved only when a lookup failed; the numeric id becomes a readable resource name in
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
