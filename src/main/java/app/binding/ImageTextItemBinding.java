/*
 * Binds a LinearLayout row that holds a plain icon, a shapeable image and two text lines. inflate
 * creates the row and passes it to bind. bind looks up the four children by id and either builds
 * the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class ImageTextItemBinding implements ViewBinding {
   public final androidx.appcompat.widget.AppCompatImageView iconView;

   private final android.widget.LinearLayout root;

   public final com.google.android.material.imageview.ShapeableImageView shapeImage;

   public final androidx.appcompat.widget.AppCompatTextView subtitleText;

   public final androidx.appcompat.widget.AppCompatTextView titleText;

   /**
    * textView becomes the title and textView2 the subtitle, matching the argument order of the
    * call in bind. Both are AppCompatTextView, so the compiler would not catch a swap.
    */
   private ImageTextItemBinding(android.widget.LinearLayout root,
      androidx.appcompat.widget.AppCompatImageView iconView,
      com.google.android.material.imageview.ShapeableImageView shapeImage,
      androidx.appcompat.widget.AppCompatTextView textView,
      androidx.appcompat.widget.AppCompatTextView textView2) {
      this.root = root;
      this.iconView = iconView;
      this.shapeImage = shapeImage;
      this.titleText = textView;
      this.subtitleText = textView2;
   }

   public static ImageTextItemBinding bind(android.view.View rootView) {
      int id;
      missingId: {
        id = ResourceIds.iconView;

        androidx.appcompat.widget.AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
          break missingId;
        }

        // shapeImage is read from the imageView id. The view there must be a ShapeableImageView,
        // or the assignment throws ClassCastException.
        id = ResourceIds.imageView;

        com.google.android.material.imageview.ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
        if (shapeImage == null) {
          break missingId;
        }

        id = ResourceIds.titleText;

        androidx.appcompat.widget.AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.subtitleText;

        androidx.appcompat.widget.AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        // The root cast requires a LinearLayout. A root of another type fails here, after every
        // child was found.
        return new ImageTextItemBinding((android.widget.LinearLayout) rootView, iconView, shapeImage, titleText, subtitleText);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

   /**
    * Inflates detached, adds the view to parent only when attachToParent is true, and then binds.
    * A true flag with a null parent throws at addView.
    */
   public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      android.view.View root = inflater.inflate(Layouts.imageTextItemLayout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @Override
   public android.widget.LinearLayout getRoot() {
      return root;
   }
}
