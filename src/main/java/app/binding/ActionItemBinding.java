/*
 * Holds typed references to the four child views of an action-item row under its ConstraintLayout
 * root. inflate builds the row and passes it to bind, which looks up every child by id. bind
 * either returns an instance with all fields set or throws. The fields are final, so a binding
 * keeps pointing at the same views for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class ActionItemBinding implements ViewBinding {
   public final androidx.appcompat.widget.AppCompatButton actionButton;

   public final androidx.appcompat.widget.AppCompatImageView iconImage;

   private final androidx.constraintlayout.widget.ConstraintLayout root;

   public final androidx.appcompat.widget.AppCompatTextView subtitleText;

   public final androidx.appcompat.widget.AppCompatTextView titleText;

   /**
    * Arguments arrive in the order bind passes them: textView becomes titleText and textView2
    * becomes subtitleText. Both have the same type, so swapping them still compiles and exchanges
    * the two labels.
    */
   private ActionItemBinding(androidx.constraintlayout.widget.ConstraintLayout root,
      androidx.appcompat.widget.AppCompatTextView textView,
      androidx.appcompat.widget.AppCompatImageView iconImage,
      androidx.appcompat.widget.AppCompatButton actionButton,
      androidx.appcompat.widget.AppCompatTextView textView2) {
      this.root = root;
      this.titleText = textView;
      this.iconImage = iconImage;
      this.actionButton = actionButton;
      this.subtitleText = textView2;
   }

   /**
    * Looks the children up one at a time. On the first null, control breaks out of the labelled
    * block with id still holding that lookup's resource, so the exception names exactly the view
    * that was not found. A root that is not a ConstraintLayout fails with ClassCastException at
    * the cast instead.
    */
   public static ActionItemBinding bind(android.view.View rootView) {
      int id;
      missingId: {
        id = ResourceIds.actionTitleText;

        androidx.appcompat.widget.AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        // The icon is looked up under the imageView id, not under an id matching the field name.
        id = ResourceIds.imageView;

        androidx.appcompat.widget.AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        id = ResourceIds.actionButton;

        androidx.appcompat.widget.AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
          break missingId;
        }

        id = ResourceIds.subtitleText;

        androidx.appcompat.widget.AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        return new ActionItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, titleText, iconImage, actionButton, subtitleText);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

   /**
    * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
    * view itself when asked. Passing attachToParent true with a null parent throws
    * NullPointerException at addView.
    */
   public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      android.view.View root = inflater.inflate(Layouts.actionItemLayout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @Override
   public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return root;
   }
}
