package tips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TipsSuggestionViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of TipsSuggestionViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.tips.TipsSuggestionViewModel");
  }
}
