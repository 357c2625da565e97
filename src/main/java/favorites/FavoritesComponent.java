package favorites;

/**
 * Injects the fields of a FavoritesFragment; the component of its scope implements it.
 */
public interface FavoritesComponent {

  void inject(FavoritesFragment fragment);
}
