/*
 * Static setters that fill the injected fields of a StartupFragment, one field per method, by
 * writing the field directly. The four start-up helpers are lateinit in StartupFragment, so
 * reading one before its setter runs throws.
 */
package startup;

import app.payment.state.StartupViewModel;
import app.preferences.AppPreferences;
import app.repository.AddressRepository;
import app.repository.AuthRepository;
import app.repository.CitiesRepository;
import dagger.MembersInjector;

/**
 * Static field setters for StartupFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class StartupFragmentInjector implements MembersInjector {

  public static void injectAppPreferences(StartupFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectStartupInteractor(StartupFragment instance, StartupViewModel startupInteractor) {
    instance.startupInteractor = startupInteractor;
  }

  public static void injectCitiesRepository(StartupFragment instance, CitiesRepository citiesRepository) {
    instance.citiesRepository = citiesRepository;
  }

  public static void injectAddressRepository(StartupFragment instance, AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  /**
   * StartupFragment does not declare authRepository, so this writes the field it inherits from
   * SplashFragment, the same one SplashFragmentInjector sets.
   */
  public static void injectAuthRepository(StartupFragment instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}
