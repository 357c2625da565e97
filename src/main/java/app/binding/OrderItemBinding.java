/*
 * Binds an already inflated order row to typed views. bind searches under the given root for five
 * required children in order and throws a NullPointerException naming the first absent id.
 * Otherwise it stores them with the root cast to ConstraintLayout. No inflate method exists, so
 * the caller creates the view.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.catalog.activeorders.OrderStatusesView;

import app.base.ResourceIds;

/**
 * Binds an order row: number, date, status text, status icons and total.
 */
public final class OrderItemBinding implements ViewBinding {
    /**
     * Set from the row root passed to bind.
     */
    private final ConstraintLayout root;

    public final AppCompatTextView orderNumber;
    public final AppCompatTextView dateText;
    public final AppCompatTextView statusText;
    /**
     * The lookup result is typed by the variable it is assigned to, so a view with this id but of
     * another class fails with a ClassCastException in bind.
     */
    public final OrderStatusesView statusView;
    public final AppCompatTextView totalPrice;

    /**
     * Private; bind supplies the arguments in the order it finds them.
     */
    private OrderItemBinding(ConstraintLayout root, AppCompatTextView orderNumber, AppCompatTextView dateText, AppCompatTextView statusText, OrderStatusesView statusView, AppCompatTextView totalPrice) {
        this.root = root;
        this.orderNumber = orderNumber;
        this.dateText = dateText;
        this.statusText = statusText;
        this.statusView = statusView;
        this.totalPrice = totalPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static OrderItemBinding bind(View rootView) {
        // The id of the lookup in progress, so the error names the first missing view.
        int id;
        // The first failed lookup breaks out, and later ids are not searched.
        missing: {
            id = ResourceIds.orderNumber;
            AppCompatTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
            if (orderNumber == null) {
                break missing;
            }
            id = ResourceIds.dateText;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missing;
            }
            id = ResourceIds.statusText;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missing;
            }
            id = ResourceIds.statusView;
            OrderStatusesView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missing;
            }
            id = ResourceIds.totalPrice;
            AppCompatTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice == null) {
                break missing;
            }
            return new OrderItemBinding((ConstraintLayout) rootView, orderNumber, dateText, statusText, statusView, totalPrice);
        }
        // For example, a row lacking statusView reports the resource name of
        // ResourceIds.statusView, even if totalPrice is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
