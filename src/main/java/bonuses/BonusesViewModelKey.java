package bonuses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BonusesViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of BonusesViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.bonuses.BonusesViewModel");
  }
}
