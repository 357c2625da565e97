/*
 * Wraps a layout whose root is itself the text view, so binding needs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.base.Layouts;

/**
 * Binds one text page of the payment pager; the text is the root itself.
 */
public final class ItemPagerTextBinding implements ViewBinding {
    private final AppCompatTextView root;

    public final AppCompatTextView text;

    private ItemPagerTextBinding(AppCompatTextView root, AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public AppCompatTextView getRoot() {
        return root;
    }

    public static ItemPagerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.itemPagerText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPagerTextBinding bind(View rootView) {
        // Both fields refer to the same view; a root that is not an AppCompatTextView fails the
        // cast with a ClassCastException, and no missing-view error can arise.
        return new ItemPagerTextBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
    }
}
