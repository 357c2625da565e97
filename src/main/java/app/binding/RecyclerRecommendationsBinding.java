/*
 * Wraps the inflated recommendations layout, whose root view is the RecyclerView itself, so
 * getRoot and recycler return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.Layouts;

/**
 * Binds the recommendations block of the cart; the list is the root itself.
 */
public final class RecyclerRecommendationsBinding implements ViewBinding {
    private final RecyclerView root;

    public final RecyclerView recycler;

    private RecyclerRecommendationsBinding(RecyclerView root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    public static RecyclerRecommendationsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not applied and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static RecyclerRecommendationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the list itself; with attachToParent true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(Layouts.recyclerRecommendations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerRecommendationsBinding bind(View rootView) {
        // The root must be a RecyclerView, or this cast throws ClassCastException.
        return new RecyclerRecommendationsBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
