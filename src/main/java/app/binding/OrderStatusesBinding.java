/*
 * Binds an existing order-statuses view tree, rooted at a ConstraintLayout, to a title text, an
 * OrderStatusesView and a count text. Only bind is offered, so callers pass a view already
 * inflated elsewhere. bind finds the three children by id in order and throws naming the first
 * that is absent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ResourceIds;

import com.telvavik.yakitoriya.ui.catalog.activeorders.OrderStatusesView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class OrderStatusesBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatTextView titleText;

  public final OrderStatusesView statusesView;

  public final AppCompatTextView countText;

  private OrderStatusesBinding(ConstraintLayout root,
      AppCompatTextView titleText, OrderStatusesView statusesView,
      AppCompatTextView countText) {
    this.root = root;
    this.titleText = titleText;
    this.statusesView = statusesView;
    this.countText = countText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The root is cast only after all three lookups succeed, so a missing child is reported even
   * when the root has the wrong class.
   */
  public static OrderStatusesBinding bind(View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.orderStatusesTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.statusesView;
      OrderStatusesView statusesView = (OrderStatusesView) ViewBindings.findChildViewById(rootView, id);
      if (statusesView == null) {
        break missingId;
      }

      id = ResourceIds.countText;
      AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new OrderStatusesBinding((ConstraintLayout) rootView, titleText, statusesView,
          countText);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
