/*
 * Binds a layout with a LinearLayoutCompat root that holds a RecyclerView, a StateViewFlipper and
 * a toolbar. inflate builds the tree from Layouts.LINEAR_RECYCLER_TOOLBAR and passes its root to
 * bind. bind looks up all three children by id in order and throws NullPointerException naming the
 * first missing one. Here the flipper is a child found by lookup, not the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

public final class LinearRecyclerToolbarBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is filled by a cast in bind after all three lookups pass.
     */
    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under ResourceIds.toolbarStateFlipper, so it is a descendant of the root, unlike the
     * flipper in EnterCodeBinding, which is the root.
     */
    @NonNull
    public final StateViewFlipper flipper;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor trusts bind to pass non-null views of the right kind and performs no checks
     * of its own.
     */
    private LinearRecyclerToolbarBinding(@NonNull LinearLayoutCompat rootView,
                                         @NonNull RecyclerView recyclerView, @NonNull StateViewFlipper flipper,
                                         @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.flipper = flipper;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static LinearRecyclerToolbarBinding bind(@NonNull View rootView) {
        // id carries the id of the lookup in progress into the error message.
        int id;
        missingId: {
            // The lookups run in this order: recycler, flipper, toolbar. Example: if both the
            // flipper and the toolbar are missing, the message names toolbarStateFlipper.
            id = ResourceIds.toolbarRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.toolbarStateFlipper;
            StateViewFlipper flipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a LinearLayoutCompat throws ClassCastException here.
            return new LinearRecyclerToolbarBinding((LinearLayoutCompat) rootView, recyclerView, flipper,
                    toolbar);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LinearRecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The result is attached only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(Layouts.LINEAR_RECYCLER_TOOLBAR, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
