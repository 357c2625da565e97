package menuselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MenuSelectionViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of MenuSelectionViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.menuselection.MenuSelectionViewModel");
  }
}
