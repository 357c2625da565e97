/*
 * Binds a FrameLayout-rooted screen with a toolbar, a state flipper, a LinearLayoutCompat and an
 * included child whose views are wrapped by a nested CheckoutBinding2. bind finds the included
 * child and binds it through CheckoutBinding2.bind, then checks the remaining views in order and
 * throws naming the first missing ID. The nested binding is stored once and exposed under two
 * field names. inflate creates Layouts.screenWithToolbar and attaches it before binding only when
 * asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

public final class ScreenWithToolbarBinding implements ViewBinding {
    /**
     * Nested binding for the included child found under ResourceIds.toolbarLayout.
     */
    public final CheckoutBinding2 toolbarLayout;
    /** The name the screens use for toolbarLayout. */
    public final CheckoutBinding2 checkoutContent;
    public final LinearLayoutCompat llScreenRoot;
    private final FrameLayout rootView;
    public final StateViewFlipper stateFlipper;
    public final Toolbar toolbar;

    private ScreenWithToolbarBinding(FrameLayout rootView, CheckoutBinding2 toolbarLayout, LinearLayoutCompat llScreenRoot, StateViewFlipper stateFlipper, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        // Copies the reference from toolbarLayout, so both fields always point at one nested
        // binding.
        this.checkoutContent = this.toolbarLayout;
        this.llScreenRoot = llScreenRoot;
        this.stateFlipper = stateFlipper;
        this.toolbar = toolbar;
    }

    public static ScreenWithToolbarBinding bind(View view) {
        int i = ResourceIds.toolbarLayout;
        View toolbarLayoutView = ViewBindings.findChildViewById(view, i);
        if (toolbarLayoutView != null) {
            // The nested bind runs before the later lookups, so it has already run even when a
            // later child turns out to be missing and this bind then throws.
            CheckoutBinding2 toolbarLayout = CheckoutBinding2.bind(toolbarLayoutView);
            i = ResourceIds.llScreenRoot;
            LinearLayoutCompat llScreenRoot = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
            if (llScreenRoot != null) {
                i = ResourceIds.stateFlipper;
                StateViewFlipper stateFlipper = (StateViewFlipper) ViewBindings.findChildViewById(view, i);
                if (stateFlipper != null) {
                    i = ResourceIds.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                    if (toolbar != null) {
                        return new ScreenWithToolbarBinding((FrameLayout) view, toolbarLayout, llScreenRoot, stateFlipper, toolbar);
                    }
                }
            }
        }
        // i is the ID of the child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With z true the inflated root is attached to viewGroup; otherwise the caller is responsible
     * for placing it.
     */
    public static ScreenWithToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layouts.screenWithToolbar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
