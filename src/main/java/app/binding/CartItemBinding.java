/*
 * Wraps a cart item layout whose root is a ConstraintLayout and keeps direct references to its
 * eight required child views. inflate creates the view tree and hands the root to bind, and bind
 * can also be called on a view that is already inflated. bind looks up each child in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the first absent id.
 * All fields are final and are set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telvavik.yakitoriya.ui.views.AnimatedCartButton;
import app.base.Layouts;
import app.base.ResourceIds;
import com.telvavik.yakitoriya.R;

public final class CartItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AnimatedCartButton cartButton;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView price;

  private CartItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat header,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout content,
      @NonNull AppCompatTextView title, @NonNull AnimatedCartButton cartButton,
      @NonNull ShapeableImageView photo, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView price) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.content = content;
    this.title = title;
    this.cartButton = cartButton;
    this.photo = photo;
    this.subtitle = subtitle;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent only supplies layout params and attaching happens below
    // in one place. With attachToParent true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(Layouts.cartItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants and not the root itself, so each id here
      // must sit on a child view.
      id = R.id.badges_container;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.itemIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_container;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.product_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cart_button;
      AnimatedCartButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.product_image;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The ids of the views the product counter also reads (ProductCounterController) are its
      // ids: badges, container, title, cart button, image, weight and price.
      id = R.id.product_weight;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.product_price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new CartItemBinding((ConstraintLayout) rootView, header, icon, content, title,
          cartButton, photo, subtitle, price);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // product_title and cart_button are both absent, the title lookup breaks first, so the message
    // names product_title. getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
