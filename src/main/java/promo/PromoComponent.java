package promo;

import com.telvavik.yakitoriya.ui.promo.detail.PromoDetailFragment;

/**
 * Injects the fields of a PromoDetailFragment; the component of its scope implements it.
 */
public interface PromoComponent {

  void inject(PromoDetailFragment fragment);
}
