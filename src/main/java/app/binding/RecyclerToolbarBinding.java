/*
 * Binds a ConstraintLayout root holding a RecyclerView, a StateViewFlipper and a Toolbar. inflate
 * creates the tree and passes it to bind. bind resolves the list, the flipper and the toolbar in
 * that order and throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;
import app.base.Layouts;
import app.base.ResourceIds;

public final class RecyclerToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final StateViewFlipper flipper;

  @NonNull
  public final Toolbar toolbar;

  private RecyclerToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull StateViewFlipper flipper, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.flipper = flipper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(Layouts.recyclerToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Here the flipper is a descendant found by id, unlike bindings whose root is the flipper
      // itself.
      id = ResourceIds.stateFlipper;
      StateViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all three views found. The cast requires a ConstraintLayout root.
      return new RecyclerToolbarBinding((ConstraintLayout) rootView, list, flipper, toolbar);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message. When
    // the RecyclerView is absent, for example, the message names the list id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
