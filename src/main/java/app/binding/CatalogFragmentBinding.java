/*
 * Binds the catalog fragment layout to typed fields. inflate builds the view tree under a parent
 * without attaching it, adds it to that parent only if asked, and then hands it to bind. bind
 * looks up seven required child views by id in a fixed order. It builds the binding only when all
 * seven are found, and otherwise throws naming the first missing id. All fields are final and set
 * once in the private constructor, so each binding reflects a single view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CatalogFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to FrameLayout, so a layout with another root
   * class fails with ClassCastException.
   */
  private final FrameLayout root;

  public final ConstraintLayout toolbarLayout;

  public final ConstraintLayout contentLayout;

  public final CoordinatorLayout coordinator;

  public final AppCompatEditText searchField;

  public final AppCompatTextView emptyText;

  public final RecyclerView itemsList;

  public final StateViewFlipper stateFlipper;

  private CatalogFragmentBinding(FrameLayout root,
      ConstraintLayout toolbarLayout, ConstraintLayout contentLayout,
      CoordinatorLayout coordinator, AppCompatEditText searchField,
      AppCompatTextView emptyText, RecyclerView itemsList,
      StateViewFlipper stateFlipper) {
    this.root = root;
    this.toolbarLayout = toolbarLayout;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.searchField = searchField;
    this.emptyText = emptyText;
    this.itemsList = itemsList;
    this.stateFlipper = stateFlipper;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static CatalogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false gives the root layout params from parent without attaching it, and leaves the
    // add to the next step. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(Layouts.catalogFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CatalogFragmentBinding bind(View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break carries exactly that id out of the block.
    // For example, if toolbarLayout is found but contentLayout is not, id equals
    // ResourceIds.contentLayout when the block ends.
    missingId: {
      id = ResourceIds.toolbarLayout;
      // A view found under this id but of another class makes the cast throw ClassCastException,
      // and the missing-view path is never reached.
      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = ResourceIds.searchField;
      AppCompatEditText searchField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.itemsList;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = ResourceIds.stateFlipper;
      StateViewFlipper stateFlipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      return new CatalogFragmentBinding((FrameLayout) rootView, toolbarLayout, contentLayout,
          coordinator, searchField, emptyText, itemsList, stateFlipper);
    }
    // getResourceName turns the id into its package:type/entry name for the message. An id the
    // resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
