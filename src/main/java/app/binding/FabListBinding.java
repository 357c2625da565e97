/*
 * Gives typed access to the children of the fab-list layout. bind takes an already-inflated view
 * tree and looks up a floating action button, a recycler view, a state flipper and a toolbar by
 * id. If all four are found, it wraps them with the root in one immutable instance. Otherwise it
 * throws, naming the first id it could not find. inflate builds the tree from Layouts.fabList,
 * attaches it to the parent only on request, and then hands it to bind, so both entry points run
 * the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;

/** Recycler view with floating action button. */
public final class FabListBinding implements ViewBinding {

    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final StateViewFlipper stateFlipper;
    public final Toolbar toolbar;
    /**
     * Held privately and exposed only through getRoot; bind casts the root it receives to this
     * type.
     */
    private final RelativeLayout rootView;

    private FabListBinding(
            RelativeLayout rootView,
            FloatingActionButton fab,
            RecyclerView recyclerView,
            StateViewFlipper stateFlipper,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.stateFlipper = stateFlipper;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FabListBinding bind(View root) {
        // id is reassigned right before each lookup, so when a lookup returns null and the nested
        // ifs fall through, id still holds that missing view's id. For example, a missing recycler
        // view leaves id equal to ResourceIds.listRecyclerView for the message below.
        int id = ResourceIds.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(root, id);
        if (fab != null) {
            id = ResourceIds.listRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = ResourceIds.listStateFlipper;
                StateViewFlipper stateFlipper = ViewBindings.findChildViewById(root, id);
                if (stateFlipper != null) {
                    id = ResourceIds.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                    if (toolbar != null) {
                        // The RelativeLayout cast runs only after all four children were found, so
                        // a root of another type fails with ClassCastException rather than with
                        // the missing-view message.
                        return new FabListBinding(
                                (RelativeLayout) root,
                                fab,
                                recyclerView,
                                stateFlipper,
                                toolbar
                        );
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FabListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.fabList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
