/*
 * Binds a layout with a FrameLayout root that holds a RecyclerView and two buttons. inflate builds
 * the tree from Layouts.RECYCLER_BUTTONS and passes the root to bind. bind finds the three
 * children by id in order and throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerButtonsBinding implements ViewBinding {
    /**
     * Returned by getRoot. It comes from a cast of rootView, so the layout root must be a
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under ResourceIds.firstActionButton; click handling is left to the caller.
     */
    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    /**
     * Both button parameters share a type, so only the argument order in bind keeps firstButton
     * and secondButton from being swapped.
     */
    private RecyclerButtonsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
                                   @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerButtonsBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so that on a break it names the view that was not found.
        int id;
        missingId: {
            // The lookups run in this order: recycler, first button, second button. Example: if
            // both buttons are missing, the message names firstActionButton.
            id = ResourceIds.buttonsRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.firstActionButton;
            AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.secondActionButton;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // The FrameLayout cast runs after every lookup has succeeded, so a wrong root type
            // surfaces as ClassCastException at this point.
            return new RecyclerButtonsBinding((FrameLayout) rootView, recyclerView, firstButton, secondButton);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static RecyclerButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToParent true adds the view to parent, which then must be non-null.
        View root = inflater.inflate(Layouts.RECYCLER_BUTTONS, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
