/*
 * Declares one method that injects a ProductDetailsSheet instance.
 */
package app.product;

import com.telvavik.yakitoriya.ui.product.ProductDetailsSheet;

public interface ProductDetailsSheetComponent {

  void inject(ProductDetailsSheet sheet);

}
