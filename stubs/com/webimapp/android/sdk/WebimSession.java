// Stand-in for com.webimapp.android.sdk.WebimSession (Webim chat SDK, not served here): a chat
// session kept in memory, with its message stream. Once destroyed, it can't be used again.
package com.webimapp.android.sdk;

public final class WebimSession {

    private final MessageStream stream = new MessageStream(this);
    private boolean running;
    private boolean destroyed;

    WebimSession() {
    }

    public MessageStream getStream() {
        return stream;
    }

    public void resume() {
        checkNotDestroyed();
        running = true;
    }

    public void pause() {
        checkNotDestroyed();
        running = false;
    }

    public void destroy() {
        running = false;
        destroyed = true;
    }

    void checkNotDestroyed() {
        if (destroyed) {
            throw new IllegalStateException("The chat session is destroyed");
        }
    }
}
