/*
 * Binds a large product card. inflate builds it from Layouts.largeProductItem and passes the root
 * to bind, which finds six required children in order and throws on the first that is absent. The
 * lookups use snake_case resource ids while the fields use camelCase names, so bind maps each
 * field to its id, for example productImage to ResourceIds.product_image.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.AnimatedCartButton;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Binds a large product card; the root is the item container the product controller reads.
 */
public final class LargeProductItemBinding implements ViewBinding {
    /**
     * Assigned from rootView in bind by a cast to ConstraintLayout, done only after every child
     * has been found.
     */
    private final ConstraintLayout root;

    public final AppCompatImageView productImage;
    public final LinearLayout badgesContainer;
    public final AppCompatTextView productTitle;
    public final AppCompatTextView productWeight;
    public final AppCompatTextView productPrice;
    /**
     * cartButton is the last view searched, so a card without it fails only after the other five
     * lookups have succeeded.
     */
    public final AnimatedCartButton cartButton;

    /**
     * Private, so each instance holds six non-null views found by bind.
     */
    private LargeProductItemBinding(ConstraintLayout root, AppCompatImageView productImage, LinearLayout badgesContainer, AppCompatTextView productTitle, AppCompatTextView productWeight, AppCompatTextView productPrice, AnimatedCartButton cartButton) {
        this.root = root;
        this.productImage = productImage;
        this.badgesContainer = badgesContainer;
        this.productTitle = productTitle;
        this.productWeight = productWeight;
        this.productPrice = productPrice;
        this.cartButton = cartButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LargeProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the call returns the card's own root; the parent, if given, only
        // supplies layout parameters.
        View root = inflater.inflate(Layouts.largeProductItem, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; passing null with attachToParent true throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LargeProductItemBinding bind(View rootView) {
        // The id of the lookup in progress, so the error names the first missing view.
        int id;
        // Labeled block: a break skips the return and goes to the error path.
        missing: {
            id = ResourceIds.product_image;
            AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missing;
            }
            id = ResourceIds.badges_container;
            LinearLayout badgesContainer = ViewBindings.findChildViewById(rootView, id);
            if (badgesContainer == null) {
                break missing;
            }
            id = ResourceIds.product_title;
            AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
            if (productTitle == null) {
                break missing;
            }
            id = ResourceIds.product_weight;
            AppCompatTextView productWeight = ViewBindings.findChildViewById(rootView, id);
            if (productWeight == null) {
                break missing;
            }
            id = ResourceIds.product_price;
            AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missing;
            }
            id = ResourceIds.cart_button;
            AnimatedCartButton cartButton = ViewBindings.findChildViewById(rootView, id);
            if (cartButton == null) {
                break missing;
            }
            return new LargeProductItemBinding((ConstraintLayout) rootView, productImage, badgesContainer, productTitle, productWeight, productPrice, cartButton);
        }
        // id keeps the last value assigned; for example, it is ResourceIds.product_weight when the
        // weight view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
