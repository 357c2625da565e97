// Stand-in for com.yandex.metrica.YandexMetrica (AppMetrica, an analytics reporting service): it
// is activated with the app's config and writes each reported event to the log; nothing is sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class YandexMetrica {

    private static volatile YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig metricaConfig) {
        config = metricaConfig;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        if (config == null) {
            throw new IllegalStateException("AppMetrica is not activated");
        }
        Log.i("AppMetrica", eventName + " " + attributes);
    }
}
