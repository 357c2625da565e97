package infoofdelivery;

import dagger.MembersInjector;

/**
 * Static field setters for InfoOfDeliveryFragment; each writes one field directly, so those fields
 * cannot be private.
 */
public abstract class InfoOfDeliveryFragmentInjector implements MembersInjector {

  public static void injectDeliveryConditionsAdapter(InfoOfDeliveryFragment instance,
      DeliveryConditionsAdapter deliveryConditionsAdapter) {
    instance.deliveryConditionsAdapter = deliveryConditionsAdapter;
  }

  public static void injectDeliveryInfoAdapter(InfoOfDeliveryFragment instance, DeliveryInfoAdapter deliveryInfoAdapter) {
    instance.deliveryInfoAdapter = deliveryInfoAdapter;
  }
}
