/*
 * Binds a layout holding one RecyclerView inside a LinearLayoutCompat root. inflate builds it from
 * Layouts.listContainer and calls bind. bind returns a binding or throws with the list's id when
 * the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class ListContainerBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final RecyclerView listView;

    private ListContainerBinding(LinearLayoutCompat rootView, RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * The inflater attaches nothing itself; the root is added to parent only when attachToParent
     * is true, which then requires a non-null parent.
     */
    public static ListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.listContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ListContainerBinding.bind(root);
    }

    public static ListContainerBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A single lookup, so any failure reports listView's id.
        missingId: {
            id = ResourceIds.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The root cast runs after the list is found, so a root of the wrong class surfaces as
            // ClassCastException.
            return new ListContainerBinding((LinearLayoutCompat) rootView, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
