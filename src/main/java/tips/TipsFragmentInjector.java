package tips;

import com.telvavik.yakitoriya.utils.NotificationHelper;
import dagger.MembersInjector;

/**
 * Static field setters for TipsFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class TipsFragmentInjector implements MembersInjector {

  public static void injectNotificationHelper(TipsFragment instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
