package com.telvavik.yakitoriya.ui.promo.products;

/**
 * Injects the fields of a PromoProductsFragment; the component of its scope implements it.
 */
public interface PromoProductsComponent {

  void inject(PromoProductsFragment fragment);
}
