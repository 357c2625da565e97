// Stand-in for com.webimapp.android.sdk.MessageListener (Webim chat SDK, not served here): told of
// each message added to a chat session's message stream after the tracker was made.
package com.webimapp.android.sdk;

public interface MessageListener {

    /**
     * @param before the message the new one is placed before, or null when it goes last
     */
    void messageAdded(Message before, Message message);
}
