/*
 * Wraps the order screen's ConstraintLayout tree and exposes its 21 required child views,
 * including an order-status view and a state flipper, as final public fields. inflate builds the
 * tree and passes it to bind. bind looks up each child by id in constructor order and builds the
 * object only if all are present. Otherwise it throws with the resource name of the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telvavik.yakitoriya.ui.catalog.activeorders.OrderStatusesView;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * The private constructor makes bind the only way to obtain an instance, so every field is
 * non-null.
 */
public final class OrderScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * Typed as the platform LinearLayout, unlike the LinearLayoutCompat containers, so the lookup
   * cast fails if the layout declares a different class under this id.
   */
  @NonNull
  public final LinearLayout section;

  /**
   * A MaterialButton, while the secondary and footer buttons are AppCompatButton, so each needs
   * the matching class in the layout.
   */
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LinearLayoutCompat container2;

  /**
   * Typed as a plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final LinearLayoutCompat container3;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final LinearLayoutCompat container4;

  @NonNull
  public final AppCompatTextView text4;

  @NonNull
  public final OrderStatusesView statuses;

  @NonNull
  public final AppCompatButton footerButton;

  @NonNull
  public final AppCompatTextView text5;

  /**
   * Uses the same ResourceIds.stateFlipper constant as WebViewBinding, so both layouts give their
   * flipper that id.
   */
  @NonNull
  public final StateViewFlipper stateFlipper;

  /**
   * Uses the same ResourceIds.toolbar constant as CatalogScreenBinding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView text6;

  /**
   * Only assigns the fields; bind has already checked every argument.
   */
  private OrderScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat container, @NonNull LinearLayout section,
      @NonNull MaterialButton primaryButton, @NonNull AppCompatTextView subtitleText,
      @NonNull LinearLayoutCompat container2, @NonNull View divider, @NonNull AppCompatTextView text2,
      @NonNull AppCompatImageView icon2, @NonNull AppCompatButton secondaryButton,
      @NonNull LinearLayoutCompat container3, @NonNull AppCompatTextView text3,
      @NonNull LinearLayoutCompat container4, @NonNull AppCompatTextView text4,
      @NonNull OrderStatusesView statuses, @NonNull AppCompatButton footerButton,
      @NonNull AppCompatTextView text5, @NonNull StateViewFlipper stateFlipper,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView text6) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.icon = icon;
    this.container = container;
    this.section = section;
    this.primaryButton = primaryButton;
    this.subtitleText = subtitleText;
    this.container2 = container2;
    this.divider = divider;
    this.text2 = text2;
    this.icon2 = icon2;
    this.secondaryButton = secondaryButton;
    this.container3 = container3;
    this.text3 = text3;
    this.container4 = container4;
    this.text4 = text4;
    this.statuses = statuses;
    this.footerButton = footerButton;
    this.text5 = text5;
    this.stateFlipper = stateFlipper;
    this.toolbar = toolbar;
    this.text6 = text6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root matching layout params without
    // attaching it; attaching is done by addView only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(Layouts.orderScreenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderScreenBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the view that was not
    // found.
    int id;
    // Leaving this block early skips the constructor and falls through to the throw; lookups after
    // the failing one never run.
    missingId: {
      id = ResourceIds.orderTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.orderIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.orderContainer;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.orderSection;
      LinearLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = ResourceIds.orderPrimaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.orderSubtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.orderContainer2;
      LinearLayoutCompat container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = ResourceIds.orderDivider;
      // Any View subclass is accepted here, so this lookup fails only when the id is absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.orderText2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ResourceIds.orderIcon2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ResourceIds.orderSecondaryButton;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.orderContainer3;
      LinearLayoutCompat container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = ResourceIds.orderText3;
      AppCompatTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ResourceIds.orderContainer4;
      LinearLayoutCompat container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = ResourceIds.orderText4;
      AppCompatTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = ResourceIds.orderStatuses;
      OrderStatusesView statuses = ViewBindings.findChildViewById(rootView, id);
      if (statuses == null) {
        break missingId;
      }

      id = ResourceIds.orderFooterButton;
      AppCompatButton footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = ResourceIds.orderText5;
      AppCompatTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = ResourceIds.stateFlipper;
      StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Checked last, so it is reported only if every earlier view exists.
      id = ResourceIds.orderText6;
      AppCompatTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all 21 lookups have succeeded.
      return new OrderScreenBinding((ConstraintLayout) rootView, titleText, icon, container, section, primaryButton, subtitleText, container2, divider, text2, icon2, secondaryButton, container3, text3, container4, text4, statuses, footerButton, text5, stateFlipper, toolbar, text6);
    }
    // getResourceName gives the full package:type/entry name of the failed id, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
