package splash;

import app.analytics.Analytics2;
import app.payment.state.SplashFragment;
import app.repository.AuthRepository;
import dagger.MembersInjector;

/**
 * Static field setters for SplashFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class SplashFragmentInjector implements MembersInjector {

  public static void injectSplashViewBinder(SplashFragment instance, SplashViewBinder splashViewBinder) {
    instance.splashViewBinder = splashViewBinder;
  }

  public static void injectAnalytics(SplashFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }

  public static void injectAuthRepository(SplashFragment instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}
