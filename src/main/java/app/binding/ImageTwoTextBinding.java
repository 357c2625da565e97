/*
 * Binds a ConstraintLayout holding one image and two text views, exposing them as final fields.
 * bind looks the three ids up in order and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException with the resource name of the first missing id. inflate
 * produces the tree from Layouts.imageTwoText and optionally adds it to the parent before binding.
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
 * Layout with image and two text fields.
 */
public final class ImageTwoTextBinding implements ViewBinding {

    public final AppCompatImageView image;
    public final AppCompatTextView titleText;
    /**
     * Filled from the view with id ResourceIds.labelText, so a missing subtitle is reported under
     * that id's name.
     */
    public final AppCompatTextView subtitleText;
    private final ConstraintLayout rootView;

    private ImageTwoTextBinding(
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

    public static ImageTwoTextBinding bind(View root) {
        // Checks run in the order image, titleText, labelText, and id always names the last
        // attempted lookup. A tree with an image but no title therefore reports
        // ResourceIds.titleText.
        int id = ResourceIds.image;
        AppCompatImageView image = ViewBindings.findChildViewById(root, id);
        if (image != null) {
            id = ResourceIds.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                id = ResourceIds.labelText;
                AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    return new ImageTwoTextBinding(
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

    public static ImageTwoTextBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent controls only the addView call; the inflation step itself never attaches.
        View root = inflater.inflate(Layouts.imageTwoText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
