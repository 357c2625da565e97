package selectcity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SelectCityViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of SelectCityViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.selectcity.SelectCityViewModel");
  }
}
