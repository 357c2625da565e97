/*
 * Binds an already-inflated FrameLayout that contains one shapeable image view. There is no
 * inflate, so only bind creates instances, and it throws with the image id's name when that view
 * is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.ResourceIds;

public final class ShapeImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  private ShapeImageBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The image must be a child or descendant of the root and of type ShapeableImageView; the root
   * must be a FrameLayout.
   */
  @NonNull
  public static ShapeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.shapeImage;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast runs only after the image was found, so a wrong root type throws a
      // ClassCastException, not the missing-view exception.
      return new ShapeImageBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
