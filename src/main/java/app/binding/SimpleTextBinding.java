/*
 * Binds a FrameLayout that wraps a single TextView. inflate builds the layout, and bind returns a
 * binding once the text view is found by id, or throws naming the missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class SimpleTextBinding implements ViewBinding {
   public final android.widget.TextView messageText;

   private final android.widget.FrameLayout root;

   private SimpleTextBinding(android.widget.FrameLayout root, android.widget.TextView messageText) {
      this.root = root;
      this.messageText = messageText;
   }

   /**
    * messageText is typed as the framework TextView, so any TextView subclass under that id is
    * accepted. The root must be a FrameLayout for the cast below.
    */
   public static SimpleTextBinding bind(android.view.View rootView) {
      int id;
      missingId: {
        id = ResourceIds.messageText;

        android.widget.TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
          break missingId;
        }

        return new SimpleTextBinding((android.widget.FrameLayout) rootView, messageText);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

   /**
    * Inflates detached, adds the view to parent only when asked, then binds. A true flag with a
    * null parent throws at addView.
    */
   public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      android.view.View root = inflater.inflate(Layouts.simpleTextLayout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @Override
   public android.widget.FrameLayout getRoot() {
      return root;
   }
}
