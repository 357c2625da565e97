/*
 * Gives typed access to a LinearLayoutCompat layout with a recycler view, a state flipper and a
 * toolbar. bind looks the three ids up in order under the given root and constructs the binding
 * only when each is found. If any lookup returns null, it throws a NullPointerException carrying
 * the resource name of that id. inflate creates the tree from Layouts.recyclerStateToolbar, adds
 * it to the parent when attachToParent is true, and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

/**
 * Recycler + state flipper + toolbar layout binding.
 */
public final class RecyclerStateToolbarBinding implements ViewBinding {

    public final RecyclerView recyclerView;
    public final StateViewFlipper stateFlipper;
    public final Toolbar toolbar;
    private final LinearLayoutCompat rootView;

    private RecyclerStateToolbarBinding(
            LinearLayoutCompat rootView,
            RecyclerView recyclerView,
            StateViewFlipper stateFlipper,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stateFlipper = stateFlipper;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static RecyclerStateToolbarBinding bind(View root) {
        // Uses ResourceIds.recyclerView and ResourceIds.stateFlipper, not the listRecyclerView and
        // listStateFlipper ids that FabListBinding looks up.
        int id = ResourceIds.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = ResourceIds.stateFlipper;
            StateViewFlipper stateFlipper = ViewBindings.findChildViewById(root, id);
            if (stateFlipper != null) {
                id = ResourceIds.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    return new RecyclerStateToolbarBinding(
                            (LinearLayoutCompat) root,
                            recyclerView,
                            stateFlipper,
                            toolbar
                    );
                }
            }
        }

        // id holds the last id tried. For example, with the recycler view and flipper present but
        // the toolbar absent, the message gives the name of ResourceIds.toolbar.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerStateToolbarBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.recyclerStateToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
