// Stand-in for com.appsflyer.AppsFlyerLib (AppsFlyer attribution, an ad service; the served SDK
// needs Xiaomi's referrer library, which no registry here serves, and fails on init without it).
// It keeps its settings, gives the device a random id, writes logged events to the log and sends
// nothing. performOnDeepLinking reads a OneLink-style intent URI (deep_link_value,
// deep_link_sub1 ... in its query) and hands the result to the subscribed listener.
package com.appsflyer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final String uid = UUID.randomUUID().toString();
    private String devKey;
    private String customerUserId;
    private String oneLinkId;
    private DeepLinkListener deepLinkListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String key, Object conversionListener, Context context) {
        devKey = key;
        return this;
    }

    public void start(Context context) {
    }

    public void setHost(String prefix, String host) {
    }

    public void setAppInviteOneLink(String oneLinkId) {
        this.oneLinkId = oneLinkId;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        if (devKey == null) {
            throw new IllegalStateException("AppsFlyer is not initialised");
        }
        Log.i("AppsFlyer", name + " " + values + " user=" + customerUserId);
    }

    public void performOnDeepLinking(Intent intent, Context context) {
        DeepLinkListener listener = deepLinkListener;
        if (listener == null) return;
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.getQueryParameter("deep_link_value") == null) {
            listener.onDeepLinking(new DeepLinkResult(null, DeepLinkResult.Status.NOT_FOUND));
            return;
        }
        Map<String, String> values = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            values.put(name, uri.getQueryParameter(name));
        }
        listener.onDeepLinking(new DeepLinkResult(new DeepLink(values), DeepLinkResult.Status.FOUND));
    }
}
