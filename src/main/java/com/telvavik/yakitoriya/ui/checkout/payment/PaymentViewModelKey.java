package com.telvavik.yakitoriya.ui.checkout.payment;

import dagger.internal.Factory;

public abstract class PaymentViewModelKey implements Factory {

  /**
   * Returns the view model class name after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static String getViewModelClass() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(PaymentViewModelNames.getViewModelClassName());
  }
}
