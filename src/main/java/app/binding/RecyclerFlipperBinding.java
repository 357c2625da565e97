/*
 * Binds a layout with a LinearLayoutCompat root that holds a RecyclerView and a StateViewFlipper,
 * both found by id. inflate builds it from Layouts.RECYCLER_FLIPPER and passes the root to bind.
 * bind returns a complete binding or throws NullPointerException naming the first missing id.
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

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

public final class RecyclerFlipperBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A descendant found under ResourceIds.stateFlipper, not the root.
     */
    @NonNull
    public final StateViewFlipper flipper;

    private RecyclerFlipperBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull RecyclerView recyclerView, @NonNull StateViewFlipper flipper) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.flipper = flipper;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerFlipperBinding bind(@NonNull View rootView) {
        // Updated before each of the two lookups, so it holds the id of the one that failed.
        int id;
        missingId: {
            // The recycler is searched first. If both views are missing, the message names
            // flipperRecyclerView.
            id = ResourceIds.flipperRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.stateFlipper;
            StateViewFlipper flipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a LinearLayoutCompat.
            return new RecyclerFlipperBinding((LinearLayoutCompat) rootView, recyclerView, flipper);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static RecyclerFlipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Returns the layout root, not parent, because attachToRoot is false; attaching happens
        // only on request.
        View root = inflater.inflate(Layouts.RECYCLER_FLIPPER, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
