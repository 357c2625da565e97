/*
 * Returns a constant string naming a view model class.
 */
package app.product;

public abstract class ProductViewModelKey {

  public static String getViewModelClassName() {
    return "com.telvavik.yakitoriya.ui.product.ProductViewModel";
  }

}
