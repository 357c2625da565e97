/*
 * Binds a layout rooted in a LinearLayout to two frame containers, a tab strip and a title text,
 * inflating Layouts.tabFrameLayout when asked. bind requires all four children and names the first
 * missing one in its exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Represents layout with TabLayout and two frames
 */
public final class TabFrameBinding implements ViewBinding {

    /**
     * Looked up under ResourceIds.container.
     */
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;

    private final LinearLayout root;

    private TabFrameBinding(
            LinearLayout root,
            FrameLayout topFrame,
            FrameLayout bottomFrame,
            TabLayout tabLayout,
            AppCompatTextView titleText
    ) {
        this.root = root;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached so that the LinearLayout root is returned for bind. With attachToParent
     * true, the root is then added via addView, which needs a non-null parent.
     */
    public static TabFrameBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.tabFrameLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run topFrame, bottomFrame, tabLayout, then titleText. For example, if the first two
     * are found but no view has ResourceIds.tabs, id is left as ResourceIds.tabs and the exception
     * names it.
     */
    public static TabFrameBinding bind(View rootView) {
        int id;
        id = ResourceIds.container;
        FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
        if (topFrame != null) {
            id = ResourceIds.bottomFrame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame != null) {
                id = ResourceIds.tabs;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    // The title text is found under ResourceIds.tabsTitleText.
                    id = ResourceIds.tabsTitleText;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root is cast to LinearLayout only after all four lookups pass, so a
                        // wrong root type surfaces as a ClassCastException rather than the
                        // missing-view message.
                        return new TabFrameBinding(
                                (LinearLayout) rootView,
                                topFrame,
                                bottomFrame,
                                tabLayout,
                                titleText
                        );
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
