package restaurants;

/**
 * Injects the fields of a RestaurantsTabFragment; the component of its scope implements it.
 */
public interface RestaurantsTabComponent {

  void inject(RestaurantsTabFragment fragment);
}
