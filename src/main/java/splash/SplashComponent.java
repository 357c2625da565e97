package splash;

import app.payment.state.SplashFragment;

/**
 * Injects the fields of a SplashFragment; the component of its scope implements it.
 */
public interface SplashComponent {

  void inject(SplashFragment fragment);
}
