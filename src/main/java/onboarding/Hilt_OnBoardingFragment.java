package onboarding;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of OnBoardingFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_OnBoardingFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((OnboardingComponent) component).inject(
        (OnBoardingFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
