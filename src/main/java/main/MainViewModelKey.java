package main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MainViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of MainViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.main.MainViewModel");
  }
}
