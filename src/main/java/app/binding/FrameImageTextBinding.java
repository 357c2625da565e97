/*
 * Maps the Layouts.frameImageText layout, a FrameLayout with an image and a text view, to two
 * public fields. bind resolves the image before the text, and inflate only adds creating the tree
 * and optionally attaching it before delegating to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageTextBinding implements ViewBinding {

    private final FrameLayout root;

    public final AppCompatImageView image;

    public final AppCompatTextView text;

    private FrameImageTextBinding(
            FrameLayout root,
            AppCompatImageView image,
            AppCompatTextView text
    ) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameImageTextBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View view = inflater.inflate(
                Layouts.frameImageText,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameImageTextBinding bind(View view) {
        // The image id is replaced by ResourceIds.imageText before the second lookup, so a missing
        // text view is reported under imageText, not under image.
        int image = ResourceIds.image;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, image);
        if (imageView != null) {
            image = ResourceIds.imageText;
            AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(view, image);
            if (text != null) {
                // Each found child is cast to its AppCompat type. A view with the right id but
                // another class raises ClassCastException instead of the NullPointerException
                // below.
                return new FrameImageTextBinding((FrameLayout) view, imageView, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(image)));
    }
}
