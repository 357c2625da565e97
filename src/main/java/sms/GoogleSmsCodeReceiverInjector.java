package sms;

import app.sms.SmsCodeParser;
import com.telvavik.yakitoriya.system.GoogleSmsCodeBroadcastReceiver;
import dagger.MembersInjector;

/**
 * Static field setters for GoogleSmsCodeBroadcastReceiver; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class GoogleSmsCodeReceiverInjector implements MembersInjector {

  public static void injectSmsCodeParser(GoogleSmsCodeBroadcastReceiver instance, SmsCodeParser smsCodeRetrieverHelper) {
    instance.smsCodeRetrieverHelper = smsCodeRetrieverHelper;
  }
}
