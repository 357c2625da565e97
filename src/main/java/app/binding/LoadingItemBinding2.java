/*
 * Binds a ConstraintLayout row with a title, a progress bar and a value text. inflate inflates the
 * row layout and then calls bind. bind returns a binding only when all three children are found;
 * otherwise it throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class LoadingItemBinding2 implements ViewBinding {
   private final androidx.constraintlayout.widget.ConstraintLayout root;

   public final android.widget.ProgressBar progressBar;

   public final androidx.appcompat.widget.AppCompatTextView titleText;

   public final androidx.appcompat.widget.AppCompatTextView valueText;

   /**
    * textView maps to titleText and textView2 to valueText, in the order bind passes them.
    */
   private LoadingItemBinding2(androidx.constraintlayout.widget.ConstraintLayout root,
      androidx.appcompat.widget.AppCompatTextView textView, android.widget.ProgressBar progressBar,
      androidx.appcompat.widget.AppCompatTextView textView2) {
      this.root = root;
      this.titleText = textView;
      this.progressBar = progressBar;
      this.valueText = textView2;
   }

   public static LoadingItemBinding2 bind(android.view.View rootView) {
      int id;
      missingId: {
        id = ResourceIds.titleText;

        androidx.appcompat.widget.AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.progressBar;

        android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        // valueText is looked up under the subtitleText id, so the view with that id in the layout
        // is the one exposed as the value line.
        id = ResourceIds.subtitleText;

        androidx.appcompat.widget.AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
          break missingId;
        }

        return new LoadingItemBinding2((androidx.constraintlayout.widget.ConstraintLayout) rootView, titleText, progressBar, valueText);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

   /**
    * Inflates without attaching, adds the view to parent only on request, then binds. A true flag
    * requires a non-null parent.
    */
   public static LoadingItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      android.view.View root = inflater.inflate(Layouts.loadingItemLayout, parent, false);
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
