package yb;

import ef.a_2;

public abstract class PaymentViewModelKey implements a_2 {

  /**
   * Returns the view model class name after passing it through yd.b_2.c.
   */
  public static String getViewModelClass() {
    return (String) yd.b_2.c(yb.PaymentViewModelNames.getViewModelClassName());
  }
}
