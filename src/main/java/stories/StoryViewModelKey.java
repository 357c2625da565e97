package stories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StoryViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of StoryViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.stories.StoryViewModel");
  }
}
