/*
 * Gives typed access to the cart screen's layout. inflate creates the view from
 * Layouts.fragmentCart and passes its root to bind. bind looks up the six required children under
 * that root in order and throws on the first that is absent, so only a complete set reaches the
 * private constructor. There is no inflate without a parent argument; callers pass the parent,
 * which may be null when attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.cart.SpicesToggleView;
import com.telvavik.yakitoriya.ui.views.CartActionButton;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Binds the cart screen: a clear button, and a state flipper around the list, the spices toggle and the checkout button.
 */
public final class FragmentCartBinding implements ViewBinding {
    /**
     * The ConstraintLayout root; bind casts rootView to it only after every child has been found.
     */
    private final ConstraintLayout root;

    /**
     * Fields are assigned once by the constructor and are non-null in any instance that bind
     * returns.
     */
    public final AppCompatImageView clearCartButton;
    public final StateViewFlipper stateViewFlipperCart;
    public final ConstraintLayout contentContainer;
    public final RecyclerView recyclerView;
    public final SpicesToggleView spicesToggle;
    public final CartActionButton cartActionButton;

    /**
     * Private, so every instance has passed through bind's checks.
     */
    private FragmentCartBinding(ConstraintLayout root, AppCompatImageView clearCartButton, StateViewFlipper stateViewFlipperCart, ConstraintLayout contentContainer, RecyclerView recyclerView, SpicesToggleView spicesToggle, CartActionButton cartActionButton) {
        this.root = root;
        this.clearCartButton = clearCartButton;
        this.stateViewFlipperCart = stateViewFlipperCart;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.spicesToggle = spicesToggle;
        this.cartActionButton = cartActionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent; when attaching is asked for, addView does it next.
        View root = inflater.inflate(Layouts.fragmentCart, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCartBinding bind(View rootView) {
        // The id of the lookup in progress, so the error names the first missing view.
        int id;
        // Lookup order matches the field order, from the clear button to the action button; the
        // first absent id ends the block.
        missing: {
            id = ResourceIds.clearCartButton;
            AppCompatImageView clearCartButton = ViewBindings.findChildViewById(rootView, id);
            if (clearCartButton == null) {
                break missing;
            }
            id = ResourceIds.stateViewFlipperCart;
            StateViewFlipper stateViewFlipperCart = ViewBindings.findChildViewById(rootView, id);
            if (stateViewFlipperCart == null) {
                break missing;
            }
            // contentContainer and the views after it are also searched for beneath rootView, so
            // bind finds them wherever they sit in the hierarchy under the root.
            id = ResourceIds.contentContainer;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missing;
            }
            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing;
            }
            id = ResourceIds.spicesToggle;
            SpicesToggleView spicesToggle = ViewBindings.findChildViewById(rootView, id);
            if (spicesToggle == null) {
                break missing;
            }
            id = ResourceIds.cartActionButton;
            CartActionButton cartActionButton = ViewBindings.findChildViewById(rootView, id);
            if (cartActionButton == null) {
                break missing;
            }
            return new FragmentCartBinding((ConstraintLayout) rootView, clearCartButton, stateViewFlipperCart, contentContainer, recyclerView, spicesToggle, cartActionButton);
        }
        // Resolves the stored id to its resource name for the message; for example, a missing
        // spicesToggle reports the name of ResourceIds.spicesToggle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
