package aboutapplink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AboutAppLinkViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of AboutAppLinkViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.aboutapplink.AboutAppLinkViewModel");
  }
}
