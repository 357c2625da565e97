/*
 * Binds an icon image and a label text under a ConstraintLayout root built from
 * Layouts.imageText3. inflate creates the tree detached, optionally adds it to the parent, and
 * delegates to bind. bind finds the icon first, then the label, and throws with the first missing
 * id.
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

public final class ImageTextBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView labelText;

    /**
     * Only bind calls this, so both child fields are non-null.
     */
    private ImageTextBinding3(ConstraintLayout rootView, AppCompatImageView iconImage,
            AppCompatTextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent provides layout params during inflation even when attachToParent is false; a null
     * parent with attachToParent true throws.
     */
    public static ImageTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.imageText3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ImageTextBinding3.bind(root);
    }

    public static ImageTextBinding3 bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If both views are missing, the message names iconImage's id, since that lookup runs
        // first.
        missingId: {
            id = ResourceIds.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws after both children
            // were found.
            return new ImageTextBinding3((ConstraintLayout) rootView, iconImage, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
