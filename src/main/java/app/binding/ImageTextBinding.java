/*
 * Binds a ConstraintLayout row that holds an image view and a text view. bind requires both ids
 * under the given root and throws naming the first one missing. inflate builds the tree from
 * Layouts.imageText, attaches it if asked, and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Layout with an image and a title.
 */
public final class ImageTextBinding implements ViewBinding {

    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    private final ConstraintLayout rootView;

    private ImageTextBinding(
            ConstraintLayout rootView,
            AppCompatImageView icon,
            AppCompatTextView title
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTextBinding bind(View root) {
        // icon is checked first, so a root missing both views reports ResourceIds.icon. If only
        // the title is missing, id has already moved on to ResourceIds.title before the failure.
        int id = ResourceIds.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(root, id);
        if (icon != null) {
            id = ResourceIds.title;
            AppCompatTextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                // The ConstraintLayout cast happens only after both lookups succeed.
                return new ImageTextBinding((ConstraintLayout) root, icon, title);
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.imageText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
