/*
 * Offers one static setter that assigns the given helper directly to the pushServiceHelper field
 * of a HuaweiMessageService instance.
 */
package app.push.injection;

import com.telvavik.yakitoriya.push.HuaweiMessageService;
import com.telvavik.yakitoriya.push.PushServiceHelper;

public abstract class HuaweiMessageServiceFieldInjector implements dagger.MembersInjector {

	public static void injectPushListener(HuaweiMessageService instance, PushServiceHelper pushListener) {
		instance.pushServiceHelper = pushListener;
	}
}
