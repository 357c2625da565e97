/*
 * Wraps a layout whose only view is a RecyclerView acting as its own root, so no child lookups are
 * made. bind only checks for null and casts, and inflate builds Layouts.recyclerList and attaches
 * it when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.Layouts;

public final class RecyclerListBinding implements ViewBinding {
    /**
     * Same object as rootView.
     */
    public final RecyclerView list;
    private final RecyclerView rootView;

    private RecyclerListBinding(RecyclerView rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    /**
     * A null view is rejected with NullPointerException("rootView"); a view that is not a
     * RecyclerView fails the cast with ClassCastException.
     */
    public static RecyclerListBinding bind(View view) {
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new RecyclerListBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    public static RecyclerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layouts.recyclerList, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RecyclerView getRoot() {
        return this.rootView;
    }
}
