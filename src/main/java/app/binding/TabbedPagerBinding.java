/*
 * Binds a layout whose root is a LinearLayoutCompat to a ViewPager2, a state flipper, a tab layout
 * and a toolbar, inflating Layouts.tabbedPagerLayout when asked. The root doubles as
 * contentLayout: bind casts it once and passes it for both, so getRoot and contentLayout return
 * the same instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Represents layout with TabLayout and ViewPager
 */
public final class TabbedPagerBinding implements ViewBinding {

    /**
     * The same object as root; it is not looked up by id.
     */
    public final LinearLayoutCompat contentLayout;
    public final ViewPager2 pager;
    public final StateViewFlipper stateFlipper;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    private final LinearLayoutCompat root;

    private TabbedPagerBinding(
            LinearLayoutCompat root,
            LinearLayoutCompat contentLayout,
            ViewPager2 pager,
            StateViewFlipper stateFlipper,
            TabLayout tabLayout,
            Toolbar toolbar
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.pager = pager;
        this.stateFlipper = stateFlipper;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Inflates detached so that the layout's own root comes back for bind. With attachToParent
     * true, the root is then added with addView, which needs a non-null parent.
     */
    public static TabbedPagerBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.tabbedPagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run pager, stateFlipper, tabLayout, then toolbar. The first null leaves id holding
     * that view's id, so a layout missing only the toolbar fails naming ResourceIds.toolbar.
     */
    public static TabbedPagerBinding bind(View rootView) {
        int id;
        // The cast happens before any lookup, so a root of another type throws a
        // ClassCastException at once, even if every child is present.
        LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;
        id = ResourceIds.tabPager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
            // The state flipper is found under ResourceIds.pagerStateFlipper, not taken from the
            // root.
            id = ResourceIds.pagerStateFlipper;
            StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
            if (stateFlipper != null) {
                id = ResourceIds.tabLayout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = ResourceIds.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // contentLayout fills both the root and the contentLayout parameters.
                        return new TabbedPagerBinding(
                                contentLayout,
                                contentLayout,
                                pager,
                                stateFlipper,
                                tabLayout,
                                toolbar
                        );
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
