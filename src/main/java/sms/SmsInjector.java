package sms;

import app.sms.SmsReceiver;

/**
 * Injects the dependencies of the Huawei SMS receiver, which is registered at run time.
 */
public interface SmsInjector {

	public void inject(SmsReceiver receiver);
}
