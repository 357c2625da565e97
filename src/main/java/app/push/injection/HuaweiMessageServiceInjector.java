/*
 * Declares one method that injects dependencies into a HuaweiMessageService instance.
 */
package app.push.injection;

import com.telvavik.yakitoriya.push.HuaweiMessageService;

public interface HuaweiMessageServiceInjector {

	public void inject(HuaweiMessageService instance);
}
