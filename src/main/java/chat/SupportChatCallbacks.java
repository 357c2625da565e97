/*
 * Declares two parameterless callbacks, onRefresh and onClear, left to implementers.
 */
package chat;

public interface SupportChatCallbacks {

	void onRefresh();

	void onClear();
}
