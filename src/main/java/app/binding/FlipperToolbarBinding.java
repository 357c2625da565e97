/*
 * Gives typed access to the Layouts.flipperToolbar layout: a LinearLayoutCompat root containing a
 * RecyclerView, a StateViewFlipper and a Toolbar. inflate creates the tree and calls bind. bind
 * resolves each required child by id and fails on the first one that is missing, so a returned
 * binding has all three fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlipperToolbarBinding implements ViewBinding {

    private final LinearLayoutCompat root;

    public final RecyclerView list;

    public final StateViewFlipper flipper;

    public final Toolbar toolbar;

    private FlipperToolbarBinding(
            LinearLayoutCompat root,
            RecyclerView list,
            StateViewFlipper flipper,
            Toolbar toolbar
    ) {
        this.root = root;
        this.list = list;
        this.flipper = flipper;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static FlipperToolbarBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View view = inflater.inflate(
                Layouts.flipperToolbar,
                parent,
                false
        );
        // parent is only used here and as the layout-params source during inflation. Passing null
        // with attachToParent false works, but null with true fails at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FlipperToolbarBinding bind(View view) {
        // The lookup order is list, flipper, toolbar. If only the toolbar is missing, the variable
        // named list holds ResourceIds.toolbar at the throw, so the message names the toolbar id.
        int list = ResourceIds.flipperList;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, list);
        if (listView != null) {
            list = ResourceIds.stateFlipper;
            StateViewFlipper flipperView = (StateViewFlipper) ViewBindings.findChildViewById(view, list);
            if (flipperView != null) {
                list = ResourceIds.toolbar;
                Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(view, list);
                if (toolbarView != null) {
                    return new FlipperToolbarBinding((LinearLayoutCompat) view, listView, flipperView, toolbarView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(list)));
    }
}
