package addressdetail;

import app.address.detail.AddressDetailFragment;
import com.squareup.moshi.Moshi;
import dagger.MembersInjector;
import location.LocationProvider;

/**
 * Static field setters for AddressDetailFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class AddressDetailFragmentInjector implements MembersInjector {

  public static void injectLocationHelper(AddressDetailFragment instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectJson(AddressDetailFragment instance, Moshi gson) {
    instance.gson = gson;
  }
}
