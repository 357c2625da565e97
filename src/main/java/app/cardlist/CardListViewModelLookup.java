package app.cardlist;

import dagger.internal.Preconditions;

public abstract class CardListViewModelLookup implements dagger.internal.Factory {

  /**
   * Returns the card list view model class name passed through Preconditions.checkNotNullFromProvides.
   */
  public static String getViewModelName() {
    return (String)Preconditions.checkNotNullFromProvides(CardListViewModelKey.getViewModelClassName());
  }

}
