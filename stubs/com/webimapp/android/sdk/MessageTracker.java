// Stand-in for com.webimapp.android.sdk.MessageTracker (Webim chat SDK, not served here): pages
// through the messages a chat session already holds, oldest first, and passes new ones to its
// listener until destroyed.
package com.webimapp.android.sdk;

import java.util.List;

public interface MessageTracker {

    interface GetMessagesCallback {
        void receive(List<? extends Message> messages);
    }

    /**
     * Hands the next (at most limit) of the messages held when the tracker was made; an empty list
     * once all were handed out.
     */
    void getNextMessages(int limit, GetMessagesCallback callback);

    void destroy();
}
