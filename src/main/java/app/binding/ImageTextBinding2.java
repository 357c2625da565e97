/*
 * Binds a layout rooted in a ConstraintLayout to its icon image and label text, and fails fast if
 * either child is missing. Both inflate paths inflate Layouts.imageTextLayout and pass the result
 * to bind.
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
 * Represents layout with image and some text
 */
public final class ImageTextBinding2 implements ViewBinding {

    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelText;

    private final ConstraintLayout root;

    private ImageTextBinding2(
            ConstraintLayout root,
            AppCompatImageView iconImage,
            AppCompatTextView labelText
    ) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent and without attaching, so the inflated root is returned detached.
     */
    public static ImageTextBinding2 inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added with
     * parent.addView after inflating.
     */
    public static ImageTextBinding2 inflateAttached(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.imageTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * iconImage is looked up by ResourceIds.image. If it or labelText is absent, id still holds
     * the failed lookup's id, and the exception below names that view. The root is cast to
     * ConstraintLayout only once both children are found.
     */
    public static ImageTextBinding2 bind(View rootView) {
        int id;
        id = ResourceIds.image;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ResourceIds.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                return new ImageTextBinding2(
                        (ConstraintLayout) rootView,
                        iconImage,
                        labelText
                );
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
