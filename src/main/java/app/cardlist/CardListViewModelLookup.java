package app.cardlist;

import yd.b_2;

public abstract class CardListViewModelLookup implements ef.a_2 {

  /**
   * Returns the card list view model class name passed through b_2.c.
   */
  public static String getViewModelName() {
    return (String)b_2.c(CardListViewModelKey.getViewModelClassName());
  }

}
