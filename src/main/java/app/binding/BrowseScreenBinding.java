/*
 * Holds direct references to the sixteen named child views of the browse layout, so callers reach
 * them without repeated id lookups. inflate builds the view tree from Layouts.browseScreen and
 * passes its root to bind. bind resolves every child id in a fixed order and either returns a
 * fully populated binding or throws, naming the first id it could not find. All fields are final
 * and are set once in the private constructor, which only bind calls, so no binding exists with a
 * null child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.ScrollableWebView;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;

public final class BrowseScreenBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object bind received, cast to
     * LinearLayoutCompat.
     */
    private final LinearLayoutCompat rootView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView priceText;

    public final AppCompatTextView ratingText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView countText;

    public final AppCompatTextView statusText;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout contentLayout;

    public final RecyclerView itemsList;

    public final LinearLayoutCompat controlsBar;

    public final RecyclerView secondaryList;

    public final StateViewFlipper stateFlipper;

    public final Toolbar toolbar;

    public final ScrollableWebView webView;

    /**
     * Reached only from bind, after each argument has passed its null check, so every field
     * assigned here is non-null.
     */
    private BrowseScreenBinding(LinearLayoutCompat rootView, AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatTextView priceText,
            AppCompatTextView ratingText, AppCompatTextView dateText, AppCompatTextView countText,
            AppCompatTextView statusText, ConstraintLayout headerLayout,
            ConstraintLayout footerLayout, ConstraintLayout contentLayout, RecyclerView itemsList,
            LinearLayoutCompat controlsBar, RecyclerView secondaryList, StateViewFlipper stateFlipper,
            Toolbar toolbar, ScrollableWebView webView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.itemsList = itemsList;
        this.controlsBar = controlsBar;
        this.secondaryList = secondaryList;
        this.stateFlipper = stateFlipper;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, then adds the root
     * itself. The parent is still passed so the inflater builds the root's layout params from it.
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    public static BrowseScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.browseScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the child lookups, so a layout missing any required id makes inflate throw
        // as well.
        return BrowseScreenBinding.bind(root);
    }

    /**
     * Accepts any view whose subtree holds the expected ids, not only one produced by inflate;
     * rootView must be a LinearLayoutCompat for the final cast to succeed.
     */
    public static BrowseScreenBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step writes id before its lookup, so after a break id still names the failed view.
        // Checks run in field order: if both titleText and webView are absent, the message names
        // titleText's id.
        missingId: {
            id = ResourceIds.browseTitleText;
            // findChildViewById searches the root's descendants and returns null when no view
            // carries the id. Its generic result is cast to the declared local type, so a view of
            // the wrong class under the right id throws ClassCastException here instead of
            // yielding null.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.browseSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.priceText;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.ratingText;
            AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = ResourceIds.dateText;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ResourceIds.countText;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.statusText;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.browseHeaderLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.browseFooterLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.itemsList;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = ResourceIds.controlsBar;
            LinearLayoutCompat controlsBar = ViewBindings.findChildViewById(rootView, id);
            if (controlsBar == null) {
                break missingId;
            }

            id = ResourceIds.secondaryList;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            id = ResourceIds.stateFlipper;
            StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
            if (stateFlipper == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.webView;
            ScrollableWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast comes only after all sixteen lookups succeed, so a root of another class
            // fails here with ClassCastException rather than with the missing-view message.
            return new BrowseScreenBinding((LinearLayoutCompat) rootView, titleText, subtitleText,
                    priceText, ratingText, dateText, countText, statusText, headerLayout,
                    footerLayout, contentLayout, itemsList, controlsBar, secondaryList, stateFlipper,
                    toolbar, webView);
        }
        // getResourceName turns the numeric id into its full resource name for the message; it
        // runs only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers that catch this failure
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
