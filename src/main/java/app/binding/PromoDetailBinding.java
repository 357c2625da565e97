/*
 * Binds the promotion detail layout to thirteen typed views under a CoordinatorLayout root.
 * inflate creates it from Layouts.promoDetail without attaching, adds it to the parent only when
 * asked, and passes the root to bind. bind searches for each required id in a fixed order, from
 * the background image through the bottom sheet and its contents to the show-all text. It throws a
 * NullPointerException naming the first id that is absent, so only a complete set reaches the
 * private constructor, and the public final fields are never null on a returned binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Binds the promotion screen: a background image under a bottom sheet with the promotion text, tags, promo code and dishes.
 */
public final class PromoDetailBinding implements ViewBinding {
    /**
     * The root is cast to CoordinatorLayout in bind; a layout with a different root type fails
     * with a ClassCastException after all lookups succeed.
     */
    private final CoordinatorLayout root;

    public final AppCompatImageView imageViewPromoBackgroundImage;
    /**
     * The sheet container and its handle are separate views; the handle is typed only as View, so
     * any view class with that id is accepted.
     */
    public final LinearLayoutCompat bottomSheetView;
    public final View bottomSheetHandle;
    /**
     * The flipper, the title and the views after them are all searched from the root, not from
     * bottomSheetView, so their place in the hierarchy does not matter to bind.
     */
    public final StateViewFlipper stateViewFlipper;
    public final AppCompatTextView textViewPromoTitle;
    public final AppCompatTextView textViewPromoFullDescription;
    public final AppCompatTextView textViewExpandDescription;
    public final LinearLayoutCompat layoutPromoTagsWrap;
    public final AppCompatTextView textViewPromocode;
    public final AppCompatImageView copyButton;
    public final AppCompatTextView dishesTitle;
    public final RecyclerView recyclerViewPromoProducts;
    public final AppCompatTextView textViewPromoShowAllProducts;

    /**
     * Private; takes the thirteen views in the lookup order that bind uses.
     */
    private PromoDetailBinding(CoordinatorLayout root, AppCompatImageView imageViewPromoBackgroundImage, LinearLayoutCompat bottomSheetView, View bottomSheetHandle, StateViewFlipper stateViewFlipper, AppCompatTextView textViewPromoTitle, AppCompatTextView textViewPromoFullDescription, AppCompatTextView textViewExpandDescription, LinearLayoutCompat layoutPromoTagsWrap, AppCompatTextView textViewPromocode, AppCompatImageView copyButton, AppCompatTextView dishesTitle, RecyclerView recyclerViewPromoProducts, AppCompatTextView textViewPromoShowAllProducts) {
        this.root = root;
        this.imageViewPromoBackgroundImage = imageViewPromoBackgroundImage;
        this.bottomSheetView = bottomSheetView;
        this.bottomSheetHandle = bottomSheetHandle;
        this.stateViewFlipper = stateViewFlipper;
        this.textViewPromoTitle = textViewPromoTitle;
        this.textViewPromoFullDescription = textViewPromoFullDescription;
        this.textViewExpandDescription = textViewExpandDescription;
        this.layoutPromoTagsWrap = layoutPromoTagsWrap;
        this.textViewPromocode = textViewPromocode;
        this.copyButton = copyButton;
        this.dishesTitle = dishesTitle;
        this.recyclerViewPromoProducts = recyclerViewPromoProducts;
        this.textViewPromoShowAllProducts = textViewPromoShowAllProducts;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static PromoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is this layout's root, which bind casts;
        // parent only lends layout parameters.
        View root = inflater.inflate(Layouts.promoDetail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PromoDetailBinding bind(View rootView) {
        // The id of the lookup in progress, so the error names the first missing view.
        int id;
        // Each step sets id before searching; for example, with copyButton missing, the error
        // names ResourceIds.copyButton and the three later ids are never searched.
        missing: {
            id = ResourceIds.imageViewPromoBackgroundImage;
            AppCompatImageView imageViewPromoBackgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPromoBackgroundImage == null) {
                break missing;
            }
            id = ResourceIds.bottomSheetView;
            LinearLayoutCompat bottomSheetView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetView == null) {
                break missing;
            }
            id = ResourceIds.bottomSheetHandle;
            View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetHandle == null) {
                break missing;
            }
            id = ResourceIds.stateViewFlipper;
            StateViewFlipper stateViewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (stateViewFlipper == null) {
                break missing;
            }
            id = ResourceIds.textViewPromoTitle;
            AppCompatTextView textViewPromoTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewPromoTitle == null) {
                break missing;
            }
            id = ResourceIds.textViewPromoFullDescription;
            AppCompatTextView textViewPromoFullDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewPromoFullDescription == null) {
                break missing;
            }
            id = ResourceIds.textViewExpandDescription;
            AppCompatTextView textViewExpandDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewExpandDescription == null) {
                break missing;
            }
            id = ResourceIds.layoutPromoTagsWrap;
            LinearLayoutCompat layoutPromoTagsWrap = ViewBindings.findChildViewById(rootView, id);
            if (layoutPromoTagsWrap == null) {
                break missing;
            }
            id = ResourceIds.textViewPromocode;
            AppCompatTextView textViewPromocode = ViewBindings.findChildViewById(rootView, id);
            if (textViewPromocode == null) {
                break missing;
            }
            id = ResourceIds.copyButton;
            AppCompatImageView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missing;
            }
            id = ResourceIds.dishesTitle;
            AppCompatTextView dishesTitle = ViewBindings.findChildViewById(rootView, id);
            if (dishesTitle == null) {
                break missing;
            }
            id = ResourceIds.recyclerViewPromoProducts;
            RecyclerView recyclerViewPromoProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPromoProducts == null) {
                break missing;
            }
            id = ResourceIds.textViewPromoShowAllProducts;
            AppCompatTextView textViewPromoShowAllProducts = ViewBindings.findChildViewById(rootView, id);
            if (textViewPromoShowAllProducts == null) {
                break missing;
            }
            // Reached only when all thirteen lookups have returned a view.
            return new PromoDetailBinding((CoordinatorLayout) rootView, imageViewPromoBackgroundImage, bottomSheetView, bottomSheetHandle, stateViewFlipper, textViewPromoTitle, textViewPromoFullDescription, textViewExpandDescription, layoutPromoTagsWrap, textViewPromocode, copyButton, dishesTitle, recyclerViewPromoProducts, textViewPromoShowAllProducts);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
