/*
 * Supplies the view model key string, checked non-null by checkNotNullFromProvides before it is
 * returned.
 */
package app.about;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class AboutAppViewModelBinding implements Factory {

  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(AboutAppViewModelName.getViewModelName());
  }
}
