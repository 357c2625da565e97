package story;

import app.story.StoryFragment;

/**
 * Injects the fields of a StoryFragment; the component of its scope implements it.
 */
public interface StoryComponent {

  void inject(StoryFragment fragment);
}
