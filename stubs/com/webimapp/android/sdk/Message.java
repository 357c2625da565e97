// Stand-in for com.webimapp.android.sdk.Message (Webim chat SDK, not served here): a chat message,
// with its id, text and the message it quotes (if any).
package com.webimapp.android.sdk;

import java.io.File;

public final class Message {

    public static final class Id {

        private final String value;

        Id(String value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Id && ((Id) other).value.equals(value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private final Id clientSideId;
    private final String text;
    private final Message quote;
    private final File file;

    Message(Id clientSideId, String text, Message quote, File file) {
        this.clientSideId = clientSideId;
        this.text = text;
        this.quote = quote;
        this.file = file;
    }

    public Id getClientSideId() {
        return clientSideId;
    }

    public String getText() {
        return text;
    }
}
