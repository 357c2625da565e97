package checkout;

import com.telvavik.yakitoriya.ui.checkout.CheckoutOptionsBottomSheet;

/**
 * Injects the fields of a CheckoutOptionsBottomSheet; the component of its scope implements it.
 */
public interface CheckoutScreenComponent {

  void inject(CheckoutOptionsBottomSheet fragment);
}
