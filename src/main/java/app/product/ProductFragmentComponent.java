/*
 * Declares one method that injects a ProductFragment instance.
 */
package app.product;

import com.telvavik.yakitoriya.ui.product.ProductFragment;

public interface ProductFragmentComponent {

  void inject(ProductFragment fragment);

}
