package app.payment.state;

import app.base2.HiltScreenFragment;
import splash.SplashComponent;

/**
 * Hilt base of SplashFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_SplashFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((SplashComponent) component).inject(
        (SplashFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
