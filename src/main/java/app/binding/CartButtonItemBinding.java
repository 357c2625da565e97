/*
 * Wraps an already inflated cart-button row: bind finds its title, cart button, icon, subtitle and
 * price views under a ConstraintLayout root and returns a binding, or throws naming the first id
 * it could not find. Only bind is offered, so the caller owns inflation and attachment. Three of
 * the views can be reached under two field names, and each second name refers to the very same
 * object as the first.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.ResourceIds;

public final class CartButtonItemBinding implements ViewBinding {
   public final com.telvavik.yakitoriya.ui.views.AnimatedCartButton cartButton;

   public final androidx.appcompat.widget.AppCompatImageView iconImage;


   /** The name the screens use for iconImage. */

   public final androidx.appcompat.widget.AppCompatImageView productImage;
   public final androidx.appcompat.widget.AppCompatTextView priceText;


   /** The name the screens use for priceText. */

   public final androidx.appcompat.widget.AppCompatTextView price;
   private final androidx.constraintlayout.widget.ConstraintLayout root;

   public final androidx.appcompat.widget.AppCompatTextView subtitleText;

   public final androidx.appcompat.widget.AppCompatTextView titleText;


   /** The name the screens use for titleText. */

   public final androidx.appcompat.widget.AppCompatTextView weight;
   /**
    * Each alias is assigned from its primary field straight after that field is set. So weight,
    * productImage and price are the same instances as titleText, iconImage and priceText, and a
    * change made through either name affects the same on-screen view.
    */
   private CartButtonItemBinding(androidx.constraintlayout.widget.ConstraintLayout root,
      androidx.appcompat.widget.AppCompatTextView textView,
      com.telvavik.yakitoriya.ui.views.AnimatedCartButton cartButton,
      androidx.appcompat.widget.AppCompatImageView iconImage,
      androidx.appcompat.widget.AppCompatTextView textView2,
      androidx.appcompat.widget.AppCompatTextView textView3) {
      this.root = root;
      this.titleText = textView;
      this.weight = this.titleText;
      this.cartButton = cartButton;
      this.iconImage = iconImage;
      this.productImage = this.iconImage;
      this.subtitleText = textView2;
      this.priceText = textView3;
      this.price = this.priceText;
   }

   /**
    * The lookup order is title, cart button, icon, subtitle, price. When several ids are absent,
    * only the first in this order is reported. findChildViewById is generic, so a view of the
    * wrong class under one of these ids fails with ClassCastException at the assignment, not with
    * the missing-view message.
    */
   public static CartButtonItemBinding bind(android.view.View rootView) {
      int id;
      missingId: {
        id = ResourceIds.titleText;

        androidx.appcompat.widget.AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.cartButton;

        com.telvavik.yakitoriya.ui.views.AnimatedCartButton cartButton = ViewBindings.findChildViewById(rootView, id);
        if (cartButton == null) {
          break missingId;
        }

        // The icon comes from the iconImage id, unlike the action row, which uses imageView.
        id = ResourceIds.iconImage;

        androidx.appcompat.widget.AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        id = ResourceIds.subtitleText;

        androidx.appcompat.widget.AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = ResourceIds.priceText;

        androidx.appcompat.widget.AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
          break missingId;
        }

        return new CartButtonItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, titleText, cartButton, iconImage, subtitleText, priceText);
      }
      // The message uses getResourceName, which gives the package:type/entry form of the id. If id
      // is not a known resource, getResourceName throws Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

   @Override
   public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return root;
   }
}
