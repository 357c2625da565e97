// Stand-in for com.webimapp.android.sdk.Webim (Webim chat SDK, not served here): makes chat sessions
// kept in memory (no chat service is contacted), and reads Webim chat pushes.
package com.webimapp.android.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Webim {

    private Webim() {
    }

    public static SessionBuilder newSessionBuilder() {
        return new SessionBuilder();
    }

    /**
     * Reads a push payload as a JSON object (Android's lenient parser, so "key=value" pairs do too).
     * It is a Webim push when it has "type" and "event"; "params" (a list) and
     * "unreadByVisitorMessagesCount" are optional. Anything else gives null.
     */
    public static WebimPushNotification parseFcmPushNotification(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (!json.has("type") || !json.has("event")) {
                return null;
            }
            List<String> params = null;
            JSONArray array = json.optJSONArray("params");
            if (array != null) {
                params = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    params.add(array.getString(i));
                }
            }
            return new WebimPushNotification(json.getString("type"), json.getString("event"), params,
                    json.optInt("unreadByVisitorMessagesCount", 0));
        } catch (JSONException e) {
            return null;
        }
    }

    public static final class SessionBuilder {

        private String visitorFieldsJson;

        SessionBuilder() {
        }

        /** The visitor's fields (name, phone...) as the chat shows them to operators. */
        public SessionBuilder setVisitorFieldsJson(String visitorFieldsJson) {
            this.visitorFieldsJson = visitorFieldsJson;
            return this;
        }

        public WebimSession build() {
            return new WebimSession();
        }
    }
}
