/*
 * Binds the single image view of Layouts.imageOnly inside a LinearLayoutCompat root. Either
 * inflate overload leads to bind, which returns a binding or throws if the image id is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class ImageOnlyBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatImageView imageView;

    private ImageOnlyBinding(LinearLayoutCompat rootView, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container; whoever adds it
     * later must supply them.
     */
    public static ImageOnlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is then called on it.
     */
    public static ImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.imageOnly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ImageOnlyBinding.bind(root);
    }

    public static ImageOnlyBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With one lookup, a break here always reports singleImageView's id.
        missingId: {
            id = ResourceIds.singleImageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new ImageOnlyBinding((LinearLayoutCompat) rootView, imageView);
        }
        // The resource name of the missing id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
