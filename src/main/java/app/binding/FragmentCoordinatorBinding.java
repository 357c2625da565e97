/*
 * Binds the coordinator fragment layout, whose root is itself a CoordinatorLayout, to ten typed
 * views. inflate builds the tree unattached, adds it to parent only when asked, and passes it to
 * bind. bind casts the root first, then looks up nine children by id in a fixed order. It returns
 * a complete binding, or throws naming the first id that is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.base.Layouts;
import app.base.ResourceIds;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentCoordinatorBinding implements ViewBinding {
  private final CoordinatorLayout root;

  /**
   * Refers to the same object as root. bind fills both fields from rootView.
   */
  public final CoordinatorLayout coordinator;

  /**
   * Barrier is a View subclass, so it is found by id like the visible widgets and must also be
   * present.
   */
  public final Barrier barrier;

  public final LinearLayoutCompat filterRow;

  public final LinearLayoutCompat ordersRow;

  public final StateViewFlipper flipper;

  public final AppCompatImageView backButton;

  public final LinearLayoutCompat summaryRow;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatImageView iconImage;

  private FragmentCoordinatorBinding(CoordinatorLayout root,
      CoordinatorLayout coordinator, Barrier barrier,
      LinearLayoutCompat filterRow, LinearLayoutCompat ordersRow,
      StateViewFlipper flipper, AppCompatImageView backButton,
      LinearLayoutCompat summaryRow, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatImageView iconImage) {
    this.root = root;
    this.coordinator = coordinator;
    this.barrier = barrier;
    this.filterRow = filterRow;
    this.ordersRow = ordersRow;
    this.flipper = flipper;
    this.backButton = backButton;
    this.summaryRow = summaryRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static FragmentCoordinatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater does not attach. addView below attaches only
    // when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(Layouts.fragmentCoordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCoordinatorBinding bind(View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast happens before any lookup and outside the id tracking. A root of another class
      // therefore throws ClassCastException instead of the missing-view exception, and this field
      // needs no id lookup.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // From here each step stores the id first. For example, if barrier and filterRow are found
      // but ordersRow is not, the block exits with id equal to ResourceIds.ordersRow.
      id = ResourceIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.filterRow;
      LinearLayoutCompat filterRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (filterRow == null) {
        break missingId;
      }

      id = ResourceIds.ordersRow;
      LinearLayoutCompat ordersRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ordersRow == null) {
        break missingId;
      }

      id = ResourceIds.flipper;
      StateViewFlipper flipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = ResourceIds.backButton;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.summaryRow;
      LinearLayoutCompat summaryRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (summaryRow == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // rootView is cast a second time for root; both casts yield the same instance held in
      // coordinator.
      return new FragmentCoordinatorBinding((CoordinatorLayout) rootView, coordinator, barrier,
          filterRow, ordersRow, flipper, backButton, summaryRow, titleText, subtitleText,
          iconImage);
    }
    // The resource name gives a readable package:type/entry label. An id the resources do not know
    // would throw Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
