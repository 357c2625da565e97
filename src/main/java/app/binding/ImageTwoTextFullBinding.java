/*
 * Binds a ConstraintLayout with a preview image and header and label texts, mapping them onto
 * image, titleText and subtitleText. bind resolves the ids in that order and returns a binding
 * only when all three views exist. The first null lookup ends the chain, and its resource name
 * goes into a NullPointerException. inflate inflates Layouts.imageTwoTextFull, optionally attaches
 * it, then binds.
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

/** Layout with image and two text views for title and subtitle. */
public final class ImageTwoTextFullBinding implements ViewBinding {

    /**
     * Field names differ from the ids they are read from: image comes from
     * ResourceIds.previewImage, titleText from headerText and subtitleText from labelText. Error
     * messages use the id names.
     */
    public final AppCompatImageView image;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    private final ConstraintLayout rootView;

    private ImageTwoTextFullBinding(
            ConstraintLayout rootView,
            AppCompatImageView image,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText
    ) {
        this.rootView = rootView;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTwoTextFullBinding bind(View root) {
        // If the preview image is present but headerText is not, id has already moved to
        // ResourceIds.headerText, so that is the name reported.
        int id = ResourceIds.previewImage;
        AppCompatImageView image = ViewBindings.findChildViewById(root, id);
        if (image != null) {
            id = ResourceIds.headerText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                id = ResourceIds.labelText;
                AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    return new ImageTwoTextFullBinding(
                            (ConstraintLayout) root,
                            image,
                            titleText,
                            subtitleText
                    );
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTwoTextFullBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.imageTwoTextFull, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
