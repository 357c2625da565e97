/*
 * Binds the product list layout, a FrameLayout root holding a RecyclerView and six text views:
 * title, subtitle, price, oldPrice, footerLeft and footerRight. inflate builds the tree and hands
 * the root to bind. bind resolves each child by id in a fixed order and throws an exception naming
 * the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class ProductListBinding implements ViewBinding {
    private final FrameLayout root;
    public final RecyclerView list;
    public final AppCompatTextView footerLeft;
    public final AppCompatTextView price;
    public final AppCompatTextView oldPrice;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView footerRight;

    /**
     * Six of the seven child parameters are AppCompatTextView, so any two can be swapped without a
     * compile error, for example price and oldPrice. The order here, title through footerRight,
     * differs from the field order and must be matched exactly.
     */
    private ProductListBinding(
            final FrameLayout root,
            final AppCompatTextView title,
            final AppCompatTextView subtitle,
            final AppCompatTextView price,
            final AppCompatTextView oldPrice,
            final RecyclerView list,
            final AppCompatTextView footerLeft,
            final AppCompatTextView footerRight
            ) {
        this.root = root;
        this.list = list;
        this.footerLeft = footerLeft;
        this.price = price;
        this.oldPrice = oldPrice;
        this.title = title;
        this.subtitle = subtitle;
        this.footerRight = footerRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            final boolean attachToParent
    ) {
        // The parent is used only to build layout params for the root; addView below does the
        // attaching and requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(Layouts.productList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductListBinding bind(@NonNull View root) {
        final RecyclerView list;
        final AppCompatTextView footerLeft;
        final AppCompatTextView price;
        final AppCompatTextView oldPrice;
        final AppCompatTextView title;
        final AppCompatTextView subtitle;
        final AppCompatTextView footerRight;
        int __id;
        __missing: {
            // The text views are checked before the list, so a layout lacking both oldPrice and
            // the recycler reports oldPrice.
            __id = ResourceIds.productTitle;
            title = ViewBindings.findChildViewById(root, __id);
            if (title == null) {
                break __missing;
            }
            __id = ResourceIds.productSubtitle;
            subtitle = ViewBindings.findChildViewById(root, __id);
            if (subtitle == null) {
                break __missing;
            }
            __id = ResourceIds.productPrice;
            price = ViewBindings.findChildViewById(root, __id);
            if (price == null) {
                break __missing;
            }
            __id = ResourceIds.productOldPrice;
            oldPrice = ViewBindings.findChildViewById(root, __id);
            if (oldPrice == null) {
                break __missing;
            }
            __id = ResourceIds.productRecycler;
            list = ViewBindings.findChildViewById(root, __id);
            if (list == null) {
                break __missing;
            }
            __id = ResourceIds.productFooterLeft;
            footerLeft = ViewBindings.findChildViewById(root, __id);
            if (footerLeft == null) {
                break __missing;
            }
            __id = ResourceIds.productFooterRight;
            footerRight = ViewBindings.findChildViewById(root, __id);
            if (footerRight == null) {
                break __missing;
            }
            // The arguments follow the constructor order, not the field order. The FrameLayout
            // cast runs only after all seven lookups succeed; otherwise it throws
            // ClassCastException.
            return new ProductListBinding((FrameLayout) root, title, subtitle, price, oldPrice, list, footerLeft, footerRight);
        }
        // Reached only when a required child view is missing.
        String __missingId = root.getResources().getResourceName(__id);
        // The message names the resource through getResourceName, which throws
        // Resources.NotFoundException instead if __id has no entry.
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }
}
