// Stand-in for com.webimapp.android.sdk.WebimPushNotification (Webim chat SDK, not served here): a
// chat push read by Webim.parseFcmPushNotification. The type is null for kinds other than those
// listed.
package com.webimapp.android.sdk;

import java.util.List;

public final class WebimPushNotification {

    public enum NotificationType {
        OPERATOR_MESSAGE,
        OPERATOR_FILE
    }

    private final NotificationType type;
    private final String event;
    private final List<String> params;
    private final int unreadByVisitorMessagesCount;

    WebimPushNotification(String type, String event, List<String> params, int unreadByVisitorMessagesCount) {
        NotificationType knownType = null;
        for (NotificationType candidate : NotificationType.values()) {
            if (candidate.name().equals(type)) {
                knownType = candidate;
            }
        }
        this.type = knownType;
        this.event = event;
        this.params = params;
        this.unreadByVisitorMessagesCount = unreadByVisitorMessagesCount;
    }

    public NotificationType getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }

    public List<String> getParams() {
        return params;
    }

    public int getUnreadByVisitorMessagesCount() {
        return unreadByVisitorMessagesCount;
    }
}
