/*
 * Assembles the HTTP stack for the backend API. provideHttpClient builds an OkHttpClient whose
 * interceptors stamp requests with a user agent, JSON content type, auth token and city id, queue
 * a background service on 401 responses, and log traffic. provideApiService wraps that client in a
 * Retrofit service that uses the shared Moshi and RxJava 3. Headers are read from preferences on
 * each request, so a token saved after the client is built still takes effect.
 */
package app.di

import android.content.Context
import android.text.TextUtils
import app.preferences.AppPreferences
import app.repository.AppInfo
import app.repository.EndpointConfig
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.moczul.ok2curl.Configuration
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.Flags
import com.moczul.ok2curl.logger.Logger
import com.squareup.moshi.Moshi
import com.telvavik.yakitoriya.data.remote.HttpUnauthorizedJobIntentService
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

class NetworkModule {

    fun provideApiService(
        endpointProvider: EndpointConfig,
        moshi: Moshi,
        client: @JvmSuppressWildcards OkHttpClient
    ): YakitoriyaApiService {
        // The base URL is read once, when the service is built. Retrofit rejects a base URL whose
        // path does not end with a slash.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(endpointProvider.endpoint)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(YakitoriyaApiService::class.java)
    }

    fun provideHttpClient(
        context: Context,
        preferencesHelper: AppPreferences,
        appInfoProvider: AppInfo,
    ): OkHttpClient {
        val b = OkHttpClient.Builder()
        // The same 30-second limit applies separately to connecting, reading and writing.
        val timeoutMs = 30_000L
        b.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        b.readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        b.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        // Interceptors run in the order they are added, so the header interceptors change the
        // request before the logging interceptors further down the chain see it.
        b.addInterceptor(UserAgentInterceptor(appInfoProvider))
        b.addInterceptor(AuthHeaderInterceptor(preferencesHelper))
        b.addInterceptor(UnauthorizedInterceptor(context))
        // Body-level logging prints full request and response bodies; the X-Auth-Token value is
        // hidden in that output.
        b.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY).apply { redactHeader("X-Auth-Token") })
        // Chucker keeps captured calls for one week, and the true argument turns on its
        // notification.
        val collector = ChuckerCollector(context, true, RetentionManager.Period.ONE_WEEK)
        b.addInterceptor(ChuckerInterceptor.Builder(context).collector(collector).build())
        // These flags go only into the curl command written to the log, which gets --insecure and
        // a 120-second connect timeout; they do not change how this client connects.
        val command = Flags
            .builder()
            .insecure()
            .connectTimeout(120)
            .build()
        b.addInterceptor(CurlInterceptor(object : Logger {
            override fun log(message: String) = Timber.tag("yaki-curl").d(message)
        }, Configuration(flags = command)))
        return b.build()
    }

    private class UserAgentInterceptor(private val appInfoProvider: AppInfo) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            // Any existing User-Agent and Content-Type are replaced with the app version name and
            // JSON. Re-applying the original method and body leaves the rest of the request
            // unchanged.
            val requestBuilder = original.newBuilder()
                .header("User-Agent", appInfoProvider.getVersionName())
                .header("Content-Type", "application/json")
                .method(original.method, original.body)
            return chain.proceed(requestBuilder.build())
        }
    }

    private class UnauthorizedInterceptor(private val context: Context) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val src = chain.request()
            // The 401 response is still returned to the caller; the service is queued alongside
            // it, once for each 401 response.
            val resp = chain.proceed(src)
            if (resp.code == 401) {
                HttpUnauthorizedJobIntentService.enqueueWork(context)
            }
            return resp
        }
    }

    private class AuthHeaderInterceptor(private val preferences: AppPreferences) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // A missing token becomes empty and is then skipped, so a request never carries an
            // empty X-Auth-Token. A null city id likewise leaves X-City-Id off.
            val authToken = preferences.token ?: ""
            val cityId = preferences.cityId
            val source = chain.request()
            val builder = source.newBuilder()
            if (!TextUtils.isEmpty(authToken)) {
                builder.header("X-Auth-Token", authToken).method(source.method, source.body)
            }
            if (cityId != null) {
                builder.header("X-City-Id", cityId.toString()).method(source.method, source.body)
            }
            return chain.proceed(builder.build())
        }
    }

    companion object
}
