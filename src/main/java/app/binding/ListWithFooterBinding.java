/*
 * Binds an already inflated LinearLayoutCompat that contains a footer view and a RecyclerView.
 * bind looks for the footer first and then the list, and throws naming the first ID it cannot
 * find. The root is cast only after both children are present.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.ResourceIds;

public final class ListWithFooterBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast, so any widget type can serve as the footer.
     */
    public final View footerView;
    public final RecyclerView recyclerView;
    private final LinearLayoutCompat rootView;

    private ListWithFooterBinding(LinearLayoutCompat rootView, View footerView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.footerView = footerView;
        this.recyclerView = recyclerView;
    }

    public static ListWithFooterBinding bind(View view) {
        int i = ResourceIds.footerView;
        View footerView = ViewBindings.findChildViewById(view, i);
        if (footerView != null) {
            i = ResourceIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                return new ListWithFooterBinding((LinearLayoutCompat) view, footerView, recyclerView);
            }
        }
        // The message carries the resource name of footerView or recyclerView, whichever lookup
        // failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
