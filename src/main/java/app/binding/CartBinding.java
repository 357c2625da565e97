/*
 * Binds a cart screen layout, rooted in a ConstraintLayout, to typed references for its back
 * image, bottom bar, cart button, total text, minimum delivery view, item list and state flipper.
 * inflate builds the view tree from Layouts.cartLayout and hands it to bind. bind looks up each
 * child by resource id in a fixed order and constructs the binding only if all seven are present.
 * Once built, the binding holds final references that never change, so callers read them directly
 * instead of repeating view lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.mindeliveryprice.MinDeliveryPriceView;
import com.telvavik.yakitoriya.ui.views.CartActionButton;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Represents layout with a list, cart action button and minimum delivery price view
 */
public final class CartBinding implements ViewBinding {

    /**
     * Each public field is assigned once in the constructor and is never null, because bind
     * constructs the binding only after every lookup has succeeded.
     */
    public final AppCompatImageView backImage;
    public final ConstraintLayout bottomBar;
    public final CartActionButton cartButton;
    public final AppCompatTextView totalText;
    public final MinDeliveryPriceView minDeliveryView;
    public final RecyclerView itemsList;
    public final StateViewFlipper stateFlipper;

    private final ConstraintLayout root;

    private CartBinding(
            ConstraintLayout root,
            AppCompatImageView backImage,
            ConstraintLayout bottomBar,
            CartActionButton cartButton,
            AppCompatTextView totalText,
            MinDeliveryPriceView minDeliveryView,
            RecyclerView itemsList,
            StateViewFlipper stateFlipper
    ) {
        this.root = root;
        this.backImage = backImage;
        this.bottomBar = bottomBar;
        this.cartButton = cartButton;
        this.totalText = totalText;
        this.minDeliveryView = minDeliveryView;
        this.itemsList = itemsList;
        this.stateFlipper = stateFlipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so that the returned view is the layout's own root, which
     * bind needs, rather than the parent. When attachToParent is true the root is then added with
     * addView, so parent must be non-null in that case.
     */
    public static CartBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.cartLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up views under rootView one at a time, nesting each lookup inside the previous null
     * check. id always holds the id of the lookup just tried, so on any failure it names the first
     * missing view. For example, with backImage and bottomBar found but no cartButton, id ends as
     * ResourceIds.cartButton.
     */
    public static CartBinding bind(View rootView) {
        int id;
        id = ResourceIds.backImage;
        AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
        if (backImage != null) {
            id = ResourceIds.container;
            // The bottom bar is found under ResourceIds.container.
            ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar != null) {
                id = ResourceIds.cartButton;
                CartActionButton cartButton = ViewBindings.findChildViewById(rootView, id);
                if (cartButton != null) {
                    id = ResourceIds.totalText;
                    AppCompatTextView totalText = ViewBindings.findChildViewById(rootView, id);
                    if (totalText != null) {
                        id = ResourceIds.minDeliveryView;
                        MinDeliveryPriceView minDeliveryView =
                                ViewBindings.findChildViewById(rootView, id);
                        if (minDeliveryView != null) {
                            id = ResourceIds.itemsList;
                            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
                            if (itemsList != null) {
                                id = ResourceIds.stateFlipper;
                                StateViewFlipper stateFlipper =
                                        ViewBindings.findChildViewById(rootView, id);
                                if (stateFlipper != null) {
                                    return new CartBinding(
                                            (ConstraintLayout) rootView,
                                            backImage,
                                            bottomBar,
                                            cartButton,
                                            totalText,
                                            minDeliveryView,
                                            itemsList,
                                            stateFlipper
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
