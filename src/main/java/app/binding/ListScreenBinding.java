/*
 * Binds the list screen layout, a LinearLayoutCompat root holding an icon, a RecyclerView, a
 * StateViewFlipper, title and subtitle texts, a Toolbar and a VersionInfoView. inflate builds the
 * tree and passes the root to bind. bind looks up the seven children one at a time and either
 * constructs the binding or throws an exception naming the first id it could not find. Every field
 * is assigned once in the constructor and never changed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;
import com.telvavik.yakitoriya.ui.views.VersionInfoView;

import app.base.Layouts;
import app.base.ResourceIds;

public final class ListScreenBinding implements ViewBinding {
    private final LinearLayoutCompat root;
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final StateViewFlipper flipper;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final Toolbar toolbar;
    public final VersionInfoView versionInfo;

    /**
     * title and subtitle share a type, so swapping those two arguments compiles and silently
     * exchanges the views.
     */
    private ListScreenBinding(
            final LinearLayoutCompat root,
            final AppCompatImageView icon,
            final RecyclerView list,
            final StateViewFlipper flipper,
            final AppCompatTextView title,
            final AppCompatTextView subtitle,
            final Toolbar toolbar,
            final VersionInfoView versionInfo
            ) {
        this.root = root;
        this.icon = icon;
        this.list = list;
        this.flipper = flipper;
        this.title = title;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.versionInfo = versionInfo;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            final boolean attachToParent
    ) {
        // The parent is passed only to derive layout params; attaching happens through addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(Layouts.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View root) {
        final AppCompatImageView icon;
        final RecyclerView list;
        final StateViewFlipper flipper;
        final AppCompatTextView title;
        final AppCompatTextView subtitle;
        final Toolbar toolbar;
        final VersionInfoView versionInfo;
        int __id;
        __missing: {
            // Lookups run in a fixed order and only the first missing id is reported: a layout
            // missing both the icon and the title reports only the icon.
            __id = ResourceIds.listIcon;
            icon = ViewBindings.findChildViewById(root, __id);
            if (icon == null) {
                break __missing;
            }
            __id = ResourceIds.listRecycler;
            list = ViewBindings.findChildViewById(root, __id);
            if (list == null) {
                break __missing;
            }
            __id = ResourceIds.listFlipper;
            flipper = ViewBindings.findChildViewById(root, __id);
            if (flipper == null) {
                break __missing;
            }
            __id = ResourceIds.listTitle;
            title = ViewBindings.findChildViewById(root, __id);
            if (title == null) {
                break __missing;
            }
            __id = ResourceIds.listSubtitle;
            subtitle = ViewBindings.findChildViewById(root, __id);
            if (subtitle == null) {
                break __missing;
            }
            // This shares ResourceIds.toolbar with FlipperListBinding rather than using an id
            // specific to this layout.
            __id = ResourceIds.toolbar;
            toolbar = ViewBindings.findChildViewById(root, __id);
            if (toolbar == null) {
                break __missing;
            }
            __id = ResourceIds.versionInfo;
            versionInfo = ViewBindings.findChildViewById(root, __id);
            if (versionInfo == null) {
                break __missing;
            }
            // The LinearLayoutCompat cast runs last, after all seven views are found, so a root of
            // another type throws ClassCastException instead of the missing-view exception.
            return new ListScreenBinding((LinearLayoutCompat) root, icon, list, flipper, title, subtitle, toolbar, versionInfo);
        }
        // Reached only when a required child view is missing.
        String __missingId = root.getResources().getResourceName(__id);
        // If getResourceName cannot resolve __id, it throws Resources.NotFoundException before
        // this line is reached.
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }
}
