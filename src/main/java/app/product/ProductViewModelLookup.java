package app.product;

import dagger.internal.Preconditions;

public abstract class ProductViewModelLookup implements dagger.internal.Factory {

  /**
   * Returns the product view model class name passed through Preconditions.checkNotNullFromProvides.
   */
  public static String getViewModelName() {
    return (String)Preconditions.checkNotNullFromProvides(ProductViewModelKey.getViewModelClassName());
  }

}
