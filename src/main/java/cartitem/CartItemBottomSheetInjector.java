package cartitem;

import app.repository.CartStore;
import cartselect.SelectCartItemFragment;
import dagger.MembersInjector;

/**
 * Static field setters for SelectCartItemFragment; each writes one field directly, so those fields
 * cannot be private.
 */
public abstract class CartItemBottomSheetInjector implements MembersInjector {

  public static void injectCartStore(SelectCartItemFragment instance, CartStore cartHolder) {
    instance.cartHolder = cartHolder;
  }
}
