/*
 * Binds a LinearLayoutCompat that holds two images and a text label. bind resolves firstImage,
 * previewImage and labelText in that order, storing them as firstImage, secondImage and label, and
 * throws a NullPointerException naming the first id that returns null. inflate inflates
 * Layouts.imagesText with the parent for layout parameters, adds it to the parent only on request,
 * and then runs bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Two images with a text label.
 */
public final class ImagesTextBinding implements ViewBinding {

    public final AppCompatImageView firstImage;
    /**
     * Read from ResourceIds.previewImage, so a missing second image is reported under that id's
     * name.
     */
    public final AppCompatImageView secondImage;
    public final AppCompatTextView label;
    private final LinearLayoutCompat rootView;

    private ImagesTextBinding(
            LinearLayoutCompat rootView,
            AppCompatImageView firstImage,
            AppCompatImageView secondImage,
            AppCompatTextView label
    ) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.label = label;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ImagesTextBinding bind(View root) {
        // Because the checks are nested, later ids are looked up only once earlier ones succeed. A
        // tree lacking firstImage never has previewImage or labelText searched.
        int id = ResourceIds.firstImage;
        AppCompatImageView firstImage = ViewBindings.findChildViewById(root, id);
        if (firstImage != null) {
            id = ResourceIds.previewImage;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(root, id);
            if (secondImage != null) {
                id = ResourceIds.labelText;
                AppCompatTextView label = ViewBindings.findChildViewById(root, id);
                if (label != null) {
                    // The root is cast to LinearLayoutCompat only here, after all three views were
                    // found.
                    return new ImagesTextBinding(
                            (LinearLayoutCompat) root,
                            firstImage,
                            secondImage,
                            label
                    );
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImagesTextBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.imagesText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
