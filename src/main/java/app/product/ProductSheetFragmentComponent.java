/*
 * Declares one method that injects a ProductSheetFragment instance.
 */
package app.product;

import com.telvavik.yakitoriya.ui.product.ProductSheetFragment;

public interface ProductSheetFragmentComponent {

  void inject(ProductSheetFragment sheet);

}
