/*
 * Returns the debug view model name, passed through checkNotNull before it is returned.
 */
package debug;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class DebugViewModelBinding implements Factory {

  public static String getViewModelKey() {
    return Preconditions.checkNotNull(DebugViewModelName.getViewModelName());
  }
}
