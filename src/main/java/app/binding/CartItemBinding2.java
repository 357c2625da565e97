/*
 * Builds or attaches to the cart item layout and exposes its toolbar row, animated cart button,
 * icon and count as public fields. inflate creates the root and hands it to bind. bind locates
 * each child by id in a fixed order and throws an exception naming the first one that is absent.
 * The root itself serves as the content field, so root and content always refer to the same
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.AnimatedCartButton;

import app.base.Layouts;
import app.base.ResourceIds;

public final class CartItemBinding2 implements ViewBinding {
    private final ConstraintLayout root;
    public final ConstraintLayout content;
    public final AnimatedCartButton cartButton;
    public final AppCompatImageView cartIcon;
    public final AppCompatTextView cartCount;
    public final LinearLayoutCompat toolbarRow;

    /**
     * The parameter order differs from the field order: toolbarRow comes second and content third,
     * so callers must pass arguments in this order, not in declaration order.
     */
    private CartItemBinding2(
            final ConstraintLayout root,
            final LinearLayoutCompat toolbarRow,
            final ConstraintLayout content,
            final AnimatedCartButton cartButton,
            final AppCompatImageView cartIcon,
            final AppCompatTextView cartCount
            ) {
        this.root = root;
        this.content = content;
        this.cartButton = cartButton;
        this.cartIcon = cartIcon;
        this.cartCount = cartCount;
        this.toolbarRow = toolbarRow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CartItemBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. Adding is done separately below, so bind always receives
        // the layout's own root. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(Layouts.cartItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartItemBinding2 bind(@NonNull View root) {
        final AnimatedCartButton cartButton;
        final AppCompatImageView cartIcon;
        final AppCompatTextView cartCount;
        final LinearLayoutCompat toolbarRow;
        int __id;
        __missing: {
            __id = ResourceIds.cartToolbarRow;
            toolbarRow = ViewBindings.findChildViewById(root, __id);
            if (toolbarRow == null) {
                break __missing;
            }
            // content is not looked up; it is the root cast to ConstraintLayout. The cast sits
            // after the toolbar row check, so a root of another type fails here with
            // ClassCastException before the remaining three lookups run.
            ConstraintLayout content = (ConstraintLayout) root;
            __id = ResourceIds.cartButton;
            cartButton = ViewBindings.findChildViewById(root, __id);
            if (cartButton == null) {
                break __missing;
            }
            __id = ResourceIds.cartIcon;
            cartIcon = ViewBindings.findChildViewById(root, __id);
            if (cartIcon == null) {
                break __missing;
            }
            __id = ResourceIds.cartCount;
            cartCount = ViewBindings.findChildViewById(root, __id);
            if (cartCount == null) {
                break __missing;
            }
            // content is passed twice, filling both the root slot and the content slot of the
            // constructor.
            return new CartItemBinding2(content, toolbarRow, content, cartButton, cartIcon, cartCount);
        }
        // Reached only when a required child view is missing.
        String __missingId = root.getResources().getResourceName(__id);
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }
}
