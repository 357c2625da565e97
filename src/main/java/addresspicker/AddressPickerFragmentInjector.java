package addresspicker;

import app.analytics.Analytics2;
import app.ui.addresspicker.AddressPickerFragment;
import dagger.MembersInjector;

/**
 * Static field setters for AddressPickerFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class AddressPickerFragmentInjector implements MembersInjector {

  public static void injectAnalytics(AddressPickerFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }
}
