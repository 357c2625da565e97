package infoofdelivery;

/**
 * Injects the fields of a InfoOfDeliveryFragment; the component of its scope implements it.
 */
public interface InfoOfDeliveryComponent {

  void inject(InfoOfDeliveryFragment fragment);
}
