package cardedit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CardEditViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of CardEditViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.card.edit.CardEditViewModel");
  }
}
