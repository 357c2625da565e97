package tips;

import app.analytics.Analytics2;
import com.telvavik.yakitoriya.utils.NotificationHelper;
import dagger.MembersInjector;

/**
 * Static field setters for TipsSuggestionFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class TipsSuggestionFragmentInjector implements MembersInjector {

  public static void injectNotificationHelper(TipsSuggestionFragment instance, NotificationHelper notificationsHelper) {
    instance.notificationsHelper = notificationsHelper;
  }

  public static void injectAnalytics(TipsSuggestionFragment instance, Analytics2 analytics) {
    instance.analytics = analytics;
  }
}
