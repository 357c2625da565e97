package entercode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EnterCodeViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of EnterCodeViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.auth.enterCode.EnterCodeViewModel");
  }
}
