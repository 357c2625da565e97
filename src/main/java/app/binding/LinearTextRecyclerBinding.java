/*
 * Binds a layout with a LinearLayoutCompat root that contains a header text view and a
 * RecyclerView. inflate builds the tree from Layouts.LINEAR_TEXT_RECYCLER and passes the root to
 * bind. bind finds both children by id and throws NullPointerException naming the first missing
 * one. A one-argument inflate inflates without any parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextRecyclerBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is filled from the cast of rootView once both lookups succeed.
     */
    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final RecyclerView recyclerView;

    private LinearTextRecyclerBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView textView,
                                      @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static LinearTextRecyclerBinding bind(@NonNull View rootView) {
        // Set to each id before its lookup, so the error names the view that was not found.
        int id;
        missingId: {
            // ResourceIds.headerText is also the id that SingleTextFrameBinding looks up. Each
            // binding searches only under its own root.
            id = ResourceIds.headerText;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = ResourceIds.headerRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, after both children have been
            // found.
            return new LinearTextRecyclerBinding((LinearLayoutCompat) rootView, textView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LinearTextRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root; it is added to parent only on
        // request.
        View root = inflater.inflate(Layouts.LINEAR_TEXT_RECYCLER, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Delegates with a null parent and false. The inflater then has no parent from which to build
     * layout params, and the view stays detached until the caller adds getRoot to a container.
     */
    @NonNull
    public static LinearTextRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
