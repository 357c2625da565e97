/*
 * Provides the component's activity as an AppCompatActivity. ActivityCaster converts it, and a
 * null result makes checkNotNullFromProvides throw instead of being injected.
 */
package modules;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.di.ActivityCaster;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ActivityModuleFactory implements Factory {

  /**
   * The activity of the component, seen as an AppCompatActivity.
   */
  public static AppCompatActivity provideAppCompatActivity(Activity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityCaster.INSTANCE.asAppCompatActivity(activity));
  }
}
