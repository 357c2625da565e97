/*
 * Builds the phone Validator in AppModule from a PhoneNumberUtil, the type PhoneNumberUtilFactory
 * provides; a null result throws instead of being injected.
 */
package modules;

import app.di.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import validation.Validator;

public abstract class PhoneNumberFormatterFactory implements Factory {

  public static Validator providePhoneNumberFormatter(AppModule instance, PhoneNumberUtil phoneNumberUtil) {
    return Preconditions.checkNotNullFromProvides(instance.providePhoneValidator(phoneNumberUtil));
  }
}
