/*
 * Mutable holder for one ApplyPromoParams value that starts null; setPromoParams replaces it
 * without checks.
 */
package app.promo;

import com.telvavik.yakitoriya.data.remote.requestparam.ApplyPromoParams;

public final class PromoParamsHolder {

  private ApplyPromoParams promoParams;

  public final ApplyPromoParams getPromoParams() {
    return promoParams;
  }

  public final void setPromoParams(final ApplyPromoParams promoParams) {
    this.promoParams = promoParams;
  }

}
