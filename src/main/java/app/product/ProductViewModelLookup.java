package app.product;

import yd.b_2;

public abstract class ProductViewModelLookup implements ef.a_2 {

  /**
   * Returns the product view model class name passed through b_2.c.
   */
  public static String getViewModelName() {
    return (String)b_2.c(ProductViewModelKey.getViewModelClassName());
  }

}
