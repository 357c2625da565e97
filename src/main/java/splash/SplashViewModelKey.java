package splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SplashViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of SplashViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.splash.SplashViewModel");
  }
}
