/*
 * Holds typed references to the four child views of a header layout whose root is a
 * ConstraintLayout. It has no inflate method, so it is only built by calling bind on a view that
 * already exists. HomeBubbleBinding.bind does this for its header child. bind looks the children
 * up one at a time and fails on the first one that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.ResourceIds;

public final class BubbleHeaderBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;

    private BubbleHeaderBinding(
            final ConstraintLayout root,
            final AppCompatImageView icon,
            final AppCompatImageView image,
            final AppCompatTextView title,
            final AppCompatTextView subtitle
            ) {
        this.root = root;
        this.icon = icon;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup first stores its id in __id, so when a lookup returns null and breaks out of the
     * labeled block, __id still names the view that was missing and the exception below reports
     * it. The cast of root to ConstraintLayout runs only after all four children are found, so a
     * root of another type throws ClassCastException rather than this NullPointerException.
     */
    @NonNull
    public static BubbleHeaderBinding bind(@NonNull View root) {
        final AppCompatImageView icon;
        final AppCompatImageView image;
        final AppCompatTextView title;
        final AppCompatTextView subtitle;
        int __id;
        __missing: {
            __id = ResourceIds.headerIcon;
            icon = ViewBindings.findChildViewById(root, __id);
            if (icon == null) {
                break __missing;
            }
            __id = ResourceIds.headerImage;
            image = ViewBindings.findChildViewById(root, __id);
            if (image == null) {
                break __missing;
            }
            __id = ResourceIds.headerTitle;
            title = ViewBindings.findChildViewById(root, __id);
            if (title == null) {
                break __missing;
            }
            __id = ResourceIds.headerSubtitle;
            subtitle = ViewBindings.findChildViewById(root, __id);
            if (subtitle == null) {
                break __missing;
            }
            return new BubbleHeaderBinding((ConstraintLayout) root, icon, image, title, subtitle);
        }
        // Reached only when a required child view is missing.
        String __missingId = root.getResources().getResourceName(__id);
        // For example, with the title view absent, __id still holds ResourceIds.headerTitle, and
        // getResourceName expands it to its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }
}
