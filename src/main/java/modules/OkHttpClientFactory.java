/*
 * Builds the OkHttpClient in NetworkModule from the context, the app preferences and the app info;
 * a null result throws at provide time instead of being injected.
 */
package modules;

import android.content.Context;

import app.di.NetworkModule;
import app.preferences.AppPreferences;
import app.repository.AppInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public abstract class OkHttpClientFactory implements Factory {

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context, AppPreferences preferences,
      AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(context, preferences, appInfo));
  }
}
