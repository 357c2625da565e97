/*
 * Binds a layout with a LinearLayoutCompat root that contains a single RecyclerView. inflate
 * builds the tree from Layouts.LINEAR_RECYCLER and passes the root to bind. bind finds the
 * RecyclerView under ResourceIds.recyclerView, casts the root, and throws if either step fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearRecyclerBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final LinearLayoutCompat root;

    /**
     * The only child view this binding exposes. Adapters and layout managers are left for the
     * caller to set.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private LinearRecyclerBinding(@NonNull LinearLayoutCompat rootView,
                                  @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static LinearRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so a missing view always produces a message naming recyclerView.
            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root that is not a LinearLayoutCompat throws ClassCastException here, after the
            // lookup has succeeded.
            return new LinearRecyclerBinding((LinearLayoutCompat) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LinearRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // parent lets the inflater build layout params, while attachToRoot false keeps the
        // returned view as the layout root. Adding it to parent happens only on request.
        View root = inflater.inflate(Layouts.LINEAR_RECYCLER, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
