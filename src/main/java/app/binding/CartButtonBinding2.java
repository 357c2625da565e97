/*
 * Gives typed access to the views of the cart button layout. inflate builds the view tree from
 * Layouts.cartButtonLayout and passes it to bind; bind can also be called on a view inflated
 * elsewhere. bind finds each required child by its ID and stores it in a final field of a new
 * instance. Lookups stop at the first missing view and throw with that view's resource name, so a
 * returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvavik.yakitoriya.ui.views.AnimatedCartButton;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartButtonBinding2 implements ViewBinding {
    /**
     * Not looked up by ID: bind casts the view it is given to FrameLayout, so a layout whose
     * top-level view is another type fails there with ClassCastException.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final AppCompatTextView badgeText;
    @NonNull public final AppCompatImageView iconImage;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final LinearLayoutCompat optionsList;
    @NonNull public final AnimatedCartButton cartButton;

    private CartButtonBinding2(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView badgeText,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView titleText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayoutCompat optionsList,
            @NonNull AnimatedCartButton cartButton) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.optionsList = optionsList;
        this.cartButton = cartButton;
    }

    @Override
    @NonNull public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartButtonBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout parameters while
        // the add is left to the caller's flag. When attachToParent is true, parent must not be
        // null, because addView is called on it.
        View viewroot = inflater.inflate(Layouts.cartButtonLayout, parent, false);
        if (attachToParent) {
            parent.addView(viewroot);
        }
        return bind(viewroot);
    }

    @NonNull
    public static CartButtonBinding2 bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, and each break leaves it unchanged. For example,
        // if optionsList and contentLayout are found but the title view is not, id still holds
        // ResourceIds.cartTitleText for the error message below.
        int id;
        id = ResourceIds.cartOptionsList;
        missingId: {
            // A view with this ID but of another class fails the cast with ClassCastException. A
            // null result passes the cast and is caught by the check that follows.
            final LinearLayoutCompat optionsList = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (optionsList == null) {
                break missingId;
            }
            id = ResourceIds.cartContentLayout;
            final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ResourceIds.cartTitleText;
            final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.cartAnimatedButton;
            final AnimatedCartButton cartButton = (AnimatedCartButton) ViewBindings.findChildViewById(rootView, id);
            if (cartButton == null) {
                break missingId;
            }
            id = ResourceIds.cartIconImage;
            final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = ResourceIds.cartSubtitleText;
            final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = ResourceIds.cartBadgeText;
            final AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, not the lookup order. badgeText,
            // subtitleText and titleText are all AppCompatTextView, so swapping them would still
            // compile but bind each field to the wrong view.
            return new CartButtonBinding2(
                (FrameLayout) rootView,
                badgeText,
                iconImage,
                subtitleText,
                titleText,
                contentLayout,
                optionsList,
                cartButton);
        }
        // getResourceName gives the package:type/entry form of the ID, which is appended to the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
