/*
 * Binds the flipper list layout, a FrameLayout root holding a button, a RecyclerView, a
 * StateViewFlipper and a Toolbar. inflate creates the view tree and passes its root to bind. bind
 * resolves the four children in turn and either returns a binding or throws an exception naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;

public final class FlipperListBinding implements ViewBinding {
    private final FrameLayout root;
    public final RecyclerView list;
    public final StateViewFlipper flipper;
    public final AppCompatButton button;
    public final Toolbar toolbar;

    /**
     * Arguments arrive as button before list, unlike the field order. Every parameter has a
     * distinct type, so a misordered call fails to compile rather than wiring the wrong view.
     */
    private FlipperListBinding(
            final FrameLayout root,
            final AppCompatButton button,
            final RecyclerView list,
            final StateViewFlipper flipper,
            final Toolbar toolbar
            ) {
        this.root = root;
        this.list = list;
        this.flipper = flipper;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FlipperListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            final boolean attachToParent
    ) {
        // The parent is passed only so its layout params apply to the root; attaching is a
        // separate addView step, so the returned binding always wraps the inflated root. A null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(Layouts.flipperList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlipperListBinding bind(@NonNull View root) {
        final RecyclerView list;
        final StateViewFlipper flipper;
        final AppCompatButton button;
        final Toolbar toolbar;
        int __id;
        __missing: {
            __id = ResourceIds.flipperListButton;
            button = ViewBindings.findChildViewById(root, __id);
            if (button == null) {
                break __missing;
            }
            __id = ResourceIds.flipperListRecycler;
            list = ViewBindings.findChildViewById(root, __id);
            if (list == null) {
                break __missing;
            }
            __id = ResourceIds.flipperListFlipper;
            flipper = ViewBindings.findChildViewById(root, __id);
            if (flipper == null) {
                break __missing;
            }
            // This uses ResourceIds.toolbar, the same id that ListScreenBinding looks up, so both
            // layouts share that id.
            __id = ResourceIds.toolbar;
            toolbar = ViewBindings.findChildViewById(root, __id);
            if (toolbar == null) {
                break __missing;
            }
            // The FrameLayout cast runs only after all four lookups succeed; a root of another
            // type throws ClassCastException.
            return new FlipperListBinding((FrameLayout) root, button, list, flipper, toolbar);
        }
        // Reached only when a required child view is missing.
        String __missingId = root.getResources().getResourceName(__id);
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }
}
