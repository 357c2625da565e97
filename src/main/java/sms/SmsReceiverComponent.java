package sms;

import com.telvavik.yakitoriya.system.GoogleSmsCodeBroadcastReceiver;

/**
 * Injects the dependencies of the Google SMS Retriever receiver.
 */
public interface SmsReceiverComponent {

	public void inject(GoogleSmsCodeBroadcastReceiver receiver);
}
