/*
 * Holds a StateViewFlipper root with a RecyclerView and a Toolbar inside it. bind finds the two
 * children by id and throws naming the first one missing. inflate builds the tree and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlipperRecyclerBinding implements ViewBinding {
    private final StateViewFlipper rootView;
    public final RecyclerView recyclerView;
    /**
     * Refers to the same object as the root, because bind passes the root view for both.
     */
    public final StateViewFlipper flipper;
    public final Toolbar toolbar;

    private FlipperRecyclerBinding(StateViewFlipper root, RecyclerView recycler, StateViewFlipper flipper, Toolbar toolbar) {
        this.rootView = root;
        this.recyclerView = recycler;
        this.flipper = flipper;
        this.toolbar = toolbar;
    }

    @Override
    public StateViewFlipper getRoot() {
        return this.rootView;
    }

    public static FlipperRecyclerBinding bind(View root) {
        RecyclerView recycler;
        Toolbar toolbar;
        // findChildViewById is generic, so these assignments need no cast. The chain stops at the
        // first null, and recycler is always assigned before the throw reads it.
        if ((recycler = ViewBindings.findChildViewById(root, ResourceIds.flipperRecyclerView)) != null &&
                (toolbar = ViewBindings.findChildViewById(root, ResourceIds.flipperToolbar)) != null) {
            return new FlipperRecyclerBinding((StateViewFlipper) root, recycler, (StateViewFlipper) root, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(recycler == null ? ResourceIds.flipperRecyclerView : ResourceIds.flipperToolbar));
    }

    public static FlipperRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the view detached, so parent only supplies layout params. attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(Layouts.flipperRecycler, parent, false);
        if (attachToParent) parent.addView(root);
        return FlipperRecyclerBinding.bind(root);
    }
}
