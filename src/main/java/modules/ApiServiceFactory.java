/*
 * Passes the endpoint configuration, Moshi and the HTTP client to NetworkModule to build the API
 * service; a null result throws at once instead of being injected.
 */
package modules;

import com.squareup.moshi.Moshi;
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService;

import app.di.NetworkModule;
import app.repository.EndpointConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public abstract class ApiServiceFactory implements Factory {

  public static YakitoriyaApiService provideApiService(NetworkModule instance, EndpointConfig endpointConfig, Moshi moshi,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(endpointConfig, moshi, client));
  }
}
