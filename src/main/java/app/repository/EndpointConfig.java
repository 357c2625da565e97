package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The backend base URL. It is a setting: the URL last chosen with setEndpoint (the debug screen,
 * or a run or test pointing the app at the stand-in server on 127.0.0.1) is kept in its own
 * preferences file, apart from the app's data, and read at start. Without a stored choice, the
 * host's "yakitoriya.endpoint" system property is used (how a run or test on this machine points a
 * fresh start at the stand-in server), else the production endpoint. The choice takes effect when the API client is built, that is on the next
 * process start.
 */
public class EndpointConfig {

    private static final String PREFERENCES_NAME = "endpoint_config";
    private static final String KEY_ENDPOINT = "endpoint";

    private static final String PRODUCTION_ENDPOINT = "https://api.example.com/";
    private static final String STAGING_ENDPOINT = "https://staging.api.example.com/";
    private static final String DEVELOPMENT_ENDPOINT = "https://dev.api.example.com/";
    private static final String LOCAL_ENDPOINT = "http://127.0.0.1:8080/";

    private final SharedPreferences preferences;
    private final BaseUrlHolder baseUrlHolder;

    public EndpointConfig(Context context, BaseUrlHolder baseUrlHolder) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.baseUrlHolder = baseUrlHolder;
    }

    /**
     * The endpoint in use: the stored setting, else production. Always ends with "/", as Retrofit
     * needs for relative paths.
     */
    public String getEndpoint() {
        String fallback = System.getProperty("yakitoriya.endpoint", PRODUCTION_ENDPOINT);
        String endpoint = withTrailingSlash(preferences.getString(KEY_ENDPOINT, fallback));
        baseUrlHolder.setBaseUrl(endpoint);
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        preferences.edit().putString(KEY_ENDPOINT, withTrailingSlash(endpoint.trim())).commit();
    }

    /** The staging server. */
    public String getDevEndpoint() {
        return STAGING_ENDPOINT;
    }

    /** The development server. */
    public String getTestEndpoint() {
        return DEVELOPMENT_ENDPOINT;
    }

    /** A server on this machine (the stand-in server's default port). */
    public String getBeaconEndpoint() {
        return LOCAL_ENDPOINT;
    }

    private static String withTrailingSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
