package promocode;

import ui.cart.promocode.PromocodeFragment;

/**
 * Injects the fields of a PromocodeFragment; the component of its scope implements it.
 */
public interface PromoCodeComponent {

  void inject(PromocodeFragment fragment);
}
