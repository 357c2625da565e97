/*
 * Immutable pair of a chat SDK Message and a text string, each exposed through a getter.
 */
package chat;

import com.webimapp.android.sdk.Message;

public final class MessageEntry {

	private final Message message;
	private final String text;

	public MessageEntry(
			Message message,
			String text
	) {
		this.message = message;
		this.text = text;
	}

	public final String getText() {
		return this.text;
	}

	public final Message getMessage() {
		return this.message;
	}
}
