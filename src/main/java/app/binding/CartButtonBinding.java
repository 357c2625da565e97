/*
 * Gives typed, ready-made references to the views of a cart-button layout, so callers do not have
 * to look them up again. inflate builds the tree from Layouts.CART_BUTTON and passes its root to
 * bind. bind finds six child views by resource id in a fixed order and throws on the first one it
 * cannot find. bind can also be called directly on a view that was inflated elsewhere. The root
 * must be a ConstraintLayout, and the fields never change after construction.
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

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.AnimatedCartButton;

public final class CartButtonBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    /**
     * This is the same object as the root. bind fills it by casting rootView rather than by a
     * lookup, so it can never cause the missing-view error.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AnimatedCartButton cartButton;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * Stores the views as given, without checks. Only bind calls this, and it passes only lookups
     * that returned non-null.
     */
    private CartButtonBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat linearLayout,
                              @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView titleText,
                              @NonNull AnimatedCartButton cartButton, @NonNull AppCompatImageView imageView,
                              @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
        this.root = rootView;
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.titleText = titleText;
        this.cartButton = cartButton;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CartButtonBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break it holds the id that was just searched
        // and not found.
        int id;
        // Labeled block: any missing view breaks out to the throw below. Reaching the return means
        // every lookup succeeded.
        missingId: {
            id = ResourceIds.cartLayout;
            LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout. This runs only
            // after the first lookup has succeeded.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = ResourceIds.captionText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.cartButton;
            AnimatedCartButton cartButton = (AnimatedCartButton) ViewBindings.findChildViewById(rootView, id);
            if (cartButton == null) {
                break missingId;
            }

            id = ResourceIds.cartImage;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.cartText;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new CartButtonBinding((ConstraintLayout) rootView, linearLayout, constraintLayout,
                    titleText, cartButton, imageView, firstText, secondText);
        }
        // Example: if cartButton is absent, id still holds ResourceIds.cartButton, so the message
        // ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CartButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, not parent, and bind
        // needs that root. parent is still passed so the inflater can build layout params for it.
        // Calling with attachToParent true requires a non-null parent, because addView is then
        // called on it.
        View root = inflater.inflate(Layouts.CART_BUTTON, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
