/*
 * Offers one static setter that assigns the given helper directly to the Firebase messaging
 * service's pushServiceHelper field.
 */
package app.push.injection;

import com.telvavik.yakitoriya.push.PushServiceHelper;
import com.telvavik.yakitoriya.push.YakitoriyaFirebaseMessagingService;

public abstract class FirebaseMessagingServiceFieldInjector implements dagger.MembersInjector {

	public static void injectPushListener(YakitoriyaFirebaseMessagingService instance, PushServiceHelper pushListener) {
		instance.pushServiceHelper = pushListener;
	}
}
