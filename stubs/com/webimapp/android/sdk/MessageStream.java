// Stand-in for com.webimapp.android.sdk.MessageStream (Webim chat SDK, not served here): the
// messages of a chat session, kept in memory in the order sent. No operator answers here, so the
// unread count stays 0. A file is "sent" when it exists; the callback is told later on the main
// thread.
package com.webimapp.android.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MessageStream {

    public interface SendFileCallback {
        void onProgress(Message.Id id, long sentBytes);

        void onSuccess(Message.Id id);

        void onFailure(Message.Id id, WebimError error);
    }

    public interface UnreadByVisitorMessageCountChangeListener {
        void onUnreadByVisitorMessageCountChanged(int newMessageCount);
    }

    private final WebimSession session;
    private final List<Message> messages = new ArrayList<>();
    private UnreadByVisitorMessageCountChangeListener unreadListener;
    private final List<MessageListener> messageListeners = new ArrayList<>();
    private boolean chatStarted;
    private String departmentKey;
    private String visitorTyping;
    private int nextId;

    MessageStream(WebimSession session) {
        this.session = session;
    }

    public Message.Id sendMessage(String message) {
        return add(message, null, null);
    }

    public void replyMessage(String message, Message quotedMessage) {
        add(message, quotedMessage, null);
    }

    /**
     * Webim's SDK uploads the file and reports its progress, but this stub uploads nothing and
     * never calls onProgress. The message is added at once when the file exists, and the callback
     * later gets only onSuccess or onFailure on the main thread.
     */
    public Message.Id sendFile(File file, String name, String mimeType, SendFileCallback callback) {
        session.checkNotDestroyed();
        Message.Id id = new Message.Id(String.valueOf(++nextId));
        boolean sent = file.exists();
        Message fileMessage = sent ? new Message(id, name, null, file) : null;
        if (sent) {
            chatStarted = true;
            messages.add(fileMessage);
            notifyAdded(fileMessage);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (sent) {
                    callback.onSuccess(id);
                } else {
                    callback.onFailure(id, new WebimError("FILE_NOT_FOUND", "No such file: " + file));
                }
            });
        }
        return id;
    }

    public void setVisitorTyping(String draftMessage) {
        session.checkNotDestroyed();
        visitorTyping = draftMessage;
    }

    public void startChat() {
        session.checkNotDestroyed();
        chatStarted = true;
    }

    public void startChatWithDepartmentKey(String departmentKey) {
        session.checkNotDestroyed();
        this.departmentKey = departmentKey;
        chatStarted = true;
    }

    /**
     * This stub always returns 0, and its listener is never called; Webim's SDK counts the
     * messages the visitor has not read.
     */
    public int getUnreadByVisitorMessageCount() {
        return 0;
    }

    public void setUnreadByVisitorMessageCountChangeListener(UnreadByVisitorMessageCountChangeListener listener) {
        unreadListener = listener;
    }

    public MessageTracker newMessageTracker(MessageListener listener) {
        session.checkNotDestroyed();
        List<Message> held = new ArrayList<>(messages);
        messageListeners.add(listener);
        return new MessageTracker() {
            private int handedOut;

            @Override
            public void getNextMessages(int limit, GetMessagesCallback callback) {
                int end = Math.min(held.size(), handedOut + Math.max(limit, 0));
                List<Message> page = new ArrayList<>(held.subList(handedOut, end));
                handedOut = end;
                callback.receive(page);
            }

            @Override
            public void destroy() {
                messageListeners.remove(listener);
            }
        };
    }

    private Message.Id add(String text, Message quote, File file) {
        session.checkNotDestroyed();
        chatStarted = true;
        visitorTyping = null;
        Message.Id id = new Message.Id(String.valueOf(++nextId));
        Message message = new Message(id, text, quote, file);
        messages.add(message);
        notifyAdded(message);
        return id;
    }

    private void notifyAdded(Message message) {
        for (MessageListener listener : new ArrayList<>(messageListeners)) {
            listener.messageAdded(null, message);
        }
    }
}
