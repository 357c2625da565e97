package onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OnBoardingViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of OnBoardingViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.onboarding.OnBoardingViewModel");
  }
}
