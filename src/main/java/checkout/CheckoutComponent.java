package checkout;

import com.telvavik.yakitoriya.ui.checkout.CheckoutFragment;

/**
 * Injects the fields of a CheckoutFragment; the component of its scope implements it.
 */
public interface CheckoutComponent {

  void inject(CheckoutFragment fragment);
}
