/*
 * Binds an already-inflated LinearLayoutCompat that holds two shapeable image views. There is no
 * inflate method, so the caller supplies a tree inflated elsewhere. bind checks the first image id
 * and then the second, and throws with the resource name of whichever is absent first.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.base.ResourceIds;

public final class DualImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView imageFirst;

  @NonNull
  public final ShapeableImageView imageSecond;

  private DualImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView imageFirst, @NonNull ShapeableImageView imageSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayoutCompat; any other root type fails the cast in the return, after
   * both lookups.
   */
  @NonNull
  public static DualImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.imageFirst;
      ShapeableImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ResourceIds.imageSecond;
      ShapeableImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      // Reached only when both images were found; imageFirst and imageSecond keep the order of
      // their ids.
      return new DualImageBinding((LinearLayoutCompat) rootView, imageFirst, imageSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
