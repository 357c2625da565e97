/*
 * Binds an already inflated payment row. bind looks up the four required children under the given
 * root in order and throws on the first absent one; otherwise it wraps them with the root cast to
 * ConstraintLayout. No inflate method is offered, so the row's view must be created elsewhere and
 * passed to bind.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.ResourceIds;

/**
 * Binds a payment method row: icon, name, unavailable label and check mark.
 */
public final class ItemPaymentBinding implements ViewBinding {
    /**
     * Cast from rootView in bind, after all four lookups succeed.
     */
    private final ConstraintLayout root;

    public final AppCompatImageView paymentTypeIcon;
    public final AppCompatTextView paymentTypeName;
    public final AppCompatTextView paymentTypeUnavailable;
    public final AppCompatImageView paymentTypeCheck;

    /**
     * Private; reached only from bind, with every view found.
     */
    private ItemPaymentBinding(ConstraintLayout root, AppCompatImageView paymentTypeIcon, AppCompatTextView paymentTypeName, AppCompatTextView paymentTypeUnavailable, AppCompatImageView paymentTypeCheck) {
        this.root = root;
        this.paymentTypeIcon = paymentTypeIcon;
        this.paymentTypeName = paymentTypeName;
        this.paymentTypeUnavailable = paymentTypeUnavailable;
        this.paymentTypeCheck = paymentTypeCheck;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemPaymentBinding bind(View rootView) {
        // The id of the lookup in progress, so the error names the first missing view.
        int id;
        // Leaving this block by break goes to the error below; its only normal exit is the return.
        missing: {
            id = ResourceIds.paymentTypeIcon;
            AppCompatImageView paymentTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeIcon == null) {
                break missing;
            }
            id = ResourceIds.paymentTypeName;
            AppCompatTextView paymentTypeName = ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeName == null) {
                break missing;
            }
            id = ResourceIds.paymentTypeUnavailable;
            AppCompatTextView paymentTypeUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeUnavailable == null) {
                break missing;
            }
            id = ResourceIds.paymentTypeCheck;
            AppCompatImageView paymentTypeCheck = ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeCheck == null) {
                break missing;
            }
            return new ItemPaymentBinding((ConstraintLayout) rootView, paymentTypeIcon, paymentTypeName, paymentTypeUnavailable, paymentTypeCheck);
        }
        // For example, if paymentTypeUnavailable is absent, id holds
        // ResourceIds.paymentTypeUnavailable and paymentTypeCheck is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
