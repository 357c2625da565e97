package checkout;

import com.telvavik.yakitoriya.ui.checkout.CheckoutOptionsBottomSheet;
import dagger.MembersInjector;

/**
 * Static field setters for CheckoutOptionsBottomSheet; each writes one field directly, so those
 * fields cannot be private.
 */
public abstract class CheckoutOptionsBottomSheetInjector implements MembersInjector {

  public static void injectCheckoutOptionsAdapter(CheckoutOptionsBottomSheet instance,
      CheckoutOptionsAdapter checkoutOptionsAdapter) {
    instance.checkoutOptionsAdapter = checkoutOptionsAdapter;
  }
}
