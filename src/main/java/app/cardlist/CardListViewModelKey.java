/*
 * Returns a constant string naming a view model class.
 */
package app.cardlist;

public abstract class CardListViewModelKey {

  public static String getViewModelClassName() {
    return "com.telvavik.yakitoriya.ui.card.list.CardListViewModel";
  }

}
