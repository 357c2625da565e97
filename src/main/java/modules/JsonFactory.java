/*
 * Takes the Moshi instance from AppModule; a null result throws instead of being injected.
 */
package modules;

import com.squareup.moshi.Moshi;

import app.di.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JsonFactory implements Factory {

  public static Moshi provideJson(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
