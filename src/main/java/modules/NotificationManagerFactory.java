/*
 * Gets the NotificationManager from AppModule for the given context; a null result throws at
 * provide time, not later when the manager is used.
 */
package modules;

import android.app.NotificationManager;
import android.content.Context;

import app.di.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationManagerFactory implements Factory {

  public static NotificationManager provideNotificationManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
