/*
 * Binds a product detail screen whose root is a CoordinatorLayout holding fourteen required views,
 * among them a scroll view, a recommendations list, a state flipper and two price texts. inflate
 * creates the tree and passes it to bind. bind resolves the fourteen ids strictly in the written
 * order. It either returns a binding holding all of them or throws a NullPointerException naming
 * the first one absent. The result is immutable, so a layout lacking any of these ids makes bind
 * throw instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.product.RecommendationsRecyclerView;
import com.telvavik.yakitoriya.ui.views.ProductLargeCartButton;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;
import app.base.Layouts;
import app.base.ResourceIds;

public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final ProductLargeCartButton cartButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final RecommendationsRecyclerView recommendations;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final StateViewFlipper flipper;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView oldPriceText;

  /**
   * Several parameters share a type: five AppCompatTextView and two AppCompatImageView. A swapped
   * argument in bind therefore still compiles and silently stores the wrong view in a field.
   */
  private ProductDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat header, @NonNull ProductLargeCartButton cartButton,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView title,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatImageView banner,
      @NonNull AppCompatTextView description, @NonNull RecommendationsRecyclerView recommendations,
      @NonNull ConstraintLayout content, @NonNull StateViewFlipper flipper,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView oldPriceText) {
    this.rootView = rootView;
    this.header = header;
    this.cartButton = cartButton;
    this.image = image;
    this.title = title;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.subtitle = subtitle;
    this.banner = banner;
    this.description = description;
    this.recommendations = recommendations;
    this.content = content;
    this.flipper = flipper;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment is done by addView only when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(Layouts.productDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when several views are
      // missing. Reordering them changes the message but not whether bind succeeds.
      id = ResourceIds.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.largeCartButton;
      ProductLargeCartButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = ResourceIds.detailImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.detailTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.detailSubtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // banner is read from productImage and image from detailImage. Both are AppCompatImageView,
      // so swapping the two ids would still compile but bind the other view.
      id = ResourceIds.productImage;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ResourceIds.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.recommendations;
      // The view at this id must be a RecommendationsRecyclerView or a subclass. Otherwise the
      // assignment from the generic lookup throws ClassCastException.
      RecommendationsRecyclerView recommendations = ViewBindings.findChildViewById(rootView, id);
      if (recommendations == null) {
        break missingId;
      }

      id = ResourceIds.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Here stateFlipper is searched among the descendants, unlike bindings whose root is the
      // flipper itself.
      id = ResourceIds.stateFlipper;
      StateViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = ResourceIds.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.oldPriceText;
      AppCompatTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a CoordinatorLayout.
      return new ProductDetailBinding((CoordinatorLayout) rootView, header, cartButton, image,
          title, scrollView, actionButton, subtitle, banner, description, recommendations, content,
          flipper, priceText, oldPriceText);
    }
    // For example, if priceText and oldPriceText are both absent, the priceText lookup breaks
    // first, so id and the message name priceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
