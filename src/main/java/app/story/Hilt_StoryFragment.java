package app.story;

import app.base2.HiltScreenFragment;
import story.StoryComponent;

/**
 * Hilt base of StoryFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_StoryFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((StoryComponent) component).inject(
        (StoryFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
