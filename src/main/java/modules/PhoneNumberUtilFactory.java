/*
 * Creates the PhoneNumberUtil in AppModule from a Context; the phone Validator's factory takes
 * this type, and a null result throws.
 */
package modules;

import android.content.Context;

import app.di.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public abstract class PhoneNumberUtilFactory implements Factory {

  public static PhoneNumberUtil providePhoneNumberUtil(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberUtil(context));
  }
}
