/*
 * Binds a restaurant row layout to typed fields. inflate creates it from Layouts.itemRestaurant
 * without attaching, adds it to the parent only when asked, and calls bind. bind finds the five
 * required children beneath the root in a fixed order. The first missing one stops the search and
 * raises a NullPointerException with that view's resource name. When all are present, the private
 * constructor stores them with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Binds a restaurant row: indicator, title, address, distance and opening time.
 */
public final class ItemRestaurantBinding implements ViewBinding {
    /**
     * Holds the inflated root; bind casts it to ConstraintLayout, so a layout with another root
     * type fails with a ClassCastException.
     */
    private final ConstraintLayout root;

    /**
     * A circular image view from an external library; it is looked up first, so if it is missing
     * none of the text views are searched.
     */
    public final CircleImageView circleImageViewRestaurantIndicator;
    public final AppCompatTextView textViewRestaurantTitle;
    public final AppCompatTextView textViewRestaurantAddress;
    public final AppCompatTextView textViewRestaurantDistance;
    public final AppCompatTextView textViewRestaurantTime;

    /**
     * Called only from bind, with arguments in the same order as the lookups.
     */
    private ItemRestaurantBinding(ConstraintLayout root, CircleImageView circleImageViewRestaurantIndicator, AppCompatTextView textViewRestaurantTitle, AppCompatTextView textViewRestaurantAddress, AppCompatTextView textViewRestaurantDistance, AppCompatTextView textViewRestaurantTime) {
        this.root = root;
        this.circleImageViewRestaurantIndicator = circleImageViewRestaurantIndicator;
        this.textViewRestaurantTitle = textViewRestaurantTitle;
        this.textViewRestaurantAddress = textViewRestaurantAddress;
        this.textViewRestaurantDistance = textViewRestaurantDistance;
        this.textViewRestaurantTime = textViewRestaurantTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemRestaurantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the row itself, which bind needs, rather
        // than the parent.
        View root = inflater.inflate(Layouts.itemRestaurant, parent, false);
        if (attachToParent) {
            // parent must be non-null here; when attachToParent is false, parent may be null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRestaurantBinding bind(View rootView) {
        // The id of the lookup in progress, so the error names the first missing view.
        int id;
        // Lookups run from the indicator to the time, and each assigns id before searching so the
        // error path can name the view that is missing.
        missing: {
            id = ResourceIds.circleImageViewRestaurantIndicator;
            CircleImageView circleImageViewRestaurantIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleImageViewRestaurantIndicator == null) {
                break missing;
            }
            id = ResourceIds.textViewRestaurantTitle;
            AppCompatTextView textViewRestaurantTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewRestaurantTitle == null) {
                break missing;
            }
            id = ResourceIds.textViewRestaurantAddress;
            AppCompatTextView textViewRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewRestaurantAddress == null) {
                break missing;
            }
            id = ResourceIds.textViewRestaurantDistance;
            AppCompatTextView textViewRestaurantDistance = ViewBindings.findChildViewById(rootView, id);
            if (textViewRestaurantDistance == null) {
                break missing;
            }
            id = ResourceIds.textViewRestaurantTime;
            AppCompatTextView textViewRestaurantTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewRestaurantTime == null) {
                break missing;
            }
            return new ItemRestaurantBinding((ConstraintLayout) rootView, circleImageViewRestaurantIndicator, textViewRestaurantTitle, textViewRestaurantAddress, textViewRestaurantDistance, textViewRestaurantTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
