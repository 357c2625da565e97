package ixvolin;

import app.preferences.AppPreferences;
import dagger.MembersInjector;

/**
 * Static field setters for IxvoLinFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class IxvoLinFragmentInjector implements MembersInjector {

  public static void injectAppPreferences(IxvoLinFragment instance, AppPreferences presenter) {
    instance.presenter = presenter;
  }
}
