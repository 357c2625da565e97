package sms;

import app.sms.SmsCodeParser;
import app.sms.SmsReceiver;
import dagger.MembersInjector;

/**
 * Static field setters for SmsReceiver; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class SmsCodeReceiverInjector implements MembersInjector {

  public static void injectSmsCodeParser(SmsReceiver instance, SmsCodeParser smsCodeRetrieverHelper) {
    instance.smsCodeRetrieverHelper = smsCodeRetrieverHelper;
  }
}
