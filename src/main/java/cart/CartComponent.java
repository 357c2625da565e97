package cart;

import com.telvavik.yakitoriya.ui.cart.CartFragment;

/**
 * Injects the fields of a CartFragment; the component of its scope implements it.
 */
public interface CartComponent {

  void inject(CartFragment fragment);
}
