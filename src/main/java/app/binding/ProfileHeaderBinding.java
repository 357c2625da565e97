/*
 * Binds four children of a profile header layout — title, avatar, subtitle and time — under a
 * ConstraintLayout root. inflate builds the tree from Layouts.profileHeader and passes it to bind.
 * bind looks up the ids in a set order and either returns a full binding or throws, naming the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.base.Layouts;
import app.base.ResourceIds;

public final class ProfileHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView titleText;

    /**
     * The avatar is a ShapeableImageView, so the lookup fails with ClassCastException if the
     * layout puts a different view class under that id.
     */
    public final ShapeableImageView avatarImage;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView timeText;

    /**
     * Reached only from bind after all four lookups succeed.
     */
    private ProfileHeaderBinding(ConstraintLayout rootView, AppCompatTextView titleText,
            ShapeableImageView avatarImage, AppCompatTextView subtitleText,
            AppCompatTextView timeText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so bind runs on the bare root; when attachToParent is true, parent must be
     * non-null for addView.
     */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.profileHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ProfileHeaderBinding.bind(root);
    }

    public static ProfileHeaderBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The title is checked before the avatar, subtitle and time, so if the title and time are
        // both missing the message names the title's id.
        missingId: {
            // The profile title uses its own id, distinct from the browse title's, though both
            // fields are named titleText.
            id = ResourceIds.profileTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.avatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.profileSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.timeText;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens last, after all children are found.
            return new ProfileHeaderBinding((ConstraintLayout) rootView, titleText, avatarImage,
                    subtitleText, timeText);
        }
        // Only on failure is the numeric id turned into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
