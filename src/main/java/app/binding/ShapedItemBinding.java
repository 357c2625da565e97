/*
 * Binds a layout rooted in a ConstraintLayout to one shapeable image and two text views. It
 * inflates Layouts.shapedItemLayout when asked and otherwise binds an existing root. The image is
 * reachable through two fields that hold the same reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Represents layout with image and some text
 */
public final class ShapedItemBinding implements ViewBinding {

    /**
     * Found under ResourceIds.image.
     */
    public final ShapeableImageView imageView;

    /** The name the screens use for imageView. */

    public final ShapeableImageView image;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private final ConstraintLayout root;

    private ShapedItemBinding(
            ConstraintLayout root,
            ShapeableImageView imageView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText
    ) {
        this.root = root;
        this.imageView = imageView;
        // Copies the reference instead of taking a second parameter, so image and imageView can
        // never point at different views.
        this.image = this.imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached so that the layout's own root comes back for bind. With attachToParent
     * true, the root is then added with addView, which needs a non-null parent.
     */
    public static ShapedItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.shapedItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * titleText and subtitleText come from ResourceIds.primaryText and
     * ResourceIds.descriptionText. The lookups run image, then title, then subtitle, and the first
     * null leaves id naming that view in the exception message.
     */
    public static ShapedItemBinding bind(View rootView) {
        int id;
        id = ResourceIds.image;
        ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ResourceIds.primaryText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.descriptionText;
                AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new ShapedItemBinding(
                            (ConstraintLayout) rootView,
                            imageView,
                            titleText,
                            subtitleText
                    );
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
