package viewmodel;

import com.telvavik.yakitoriya.ui.mindeliveryprice.MinDeliveryPriceView;

/**
 * Injects the fields of a MinDeliveryPriceView; the component of its scope implements it.
 */
public interface ViewModelDependencies {

  void inject(MinDeliveryPriceView view);
}
