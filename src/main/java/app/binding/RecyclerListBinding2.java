/*
 * Binds a LinearLayout that holds one RecyclerView. inflate creates the layout, and bind finds the
 * list by id, throwing a NullPointerException with the resource name when the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class RecyclerListBinding2 implements ViewBinding {
   public final RecyclerView listView;

   private final android.widget.LinearLayout root;

   private RecyclerListBinding2(android.widget.LinearLayout root, RecyclerView listView) {
      this.root = root;
      this.listView = listView;
   }

   /**
    * There is a single lookup, so the failure path always reports the listView id. The root must
    * also be a LinearLayout, or the cast throws ClassCastException.
    */
   public static RecyclerListBinding2 bind(android.view.View rootView) {
      int id;
      missingId: {
        id = ResourceIds.listView;

        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
          break missingId;
        }

        return new RecyclerListBinding2((android.widget.LinearLayout) rootView, listView);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

   /**
    * attachToParent true requires a non-null parent. The view is added once, after inflation, so
    * bind works on the same instance whether or not it is attached.
    */
   public static RecyclerListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      android.view.View root = inflater.inflate(Layouts.recyclerListLayout, parent, false);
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
