package favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FavoritesViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of FavoritesViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.favorites.FavoritesViewModel");
  }
}
