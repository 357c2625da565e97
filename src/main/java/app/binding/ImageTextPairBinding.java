/*
 * Holds a ConstraintLayout root with an image and two text children. inflate builds the tree and
 * passes it to bind. bind finds the three children by id and either returns the holder or throws
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextPairBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private ImageTextPairBinding(ConstraintLayout rootView, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ImageTextPairBinding bind(View view) {
        AppCompatImageView imageView;
        AppCompatTextView titleText = null;
        AppCompatTextView subtitleText;
        // The chain stops at the first null. titleText starts as null because the error branch
        // reads it even when its lookup was skipped.
        if ((imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, ResourceIds.pairImageView)) != null &&
                (titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, ResourceIds.pairTitleText)) != null &&
                (subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, ResourceIds.pairSubtitleText)) != null) {
            return new ImageTextPairBinding((ConstraintLayout) view, imageView, titleText, subtitleText);
        }
        // For example, a found image with no title text leaves titleText null, so id is
        // pairTitleText. The subtitle id is named only when both earlier views exist.
        int id = imageView == null ? ResourceIds.pairImageView : (titleText == null ? ResourceIds.pairTitleText : ResourceIds.pairSubtitleText);
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static ImageTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached, so parent only supplies layout params. attach true requires a
        // non-null parent.
        View view = inflater.inflate(Layouts.imageTextPair, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
