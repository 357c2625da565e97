/*
 * Declares one method that injects dependencies into a Firebase messaging service.
 */
package app.push.injection;

import com.telvavik.yakitoriya.push.YakitoriyaFirebaseMessagingService;

public interface FirebaseMessagingServiceInjector {

	public void inject(YakitoriyaFirebaseMessagingService instance);
}
