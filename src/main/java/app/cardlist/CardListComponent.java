/*
 * Declares one method that injects a CardListFragment instance.
 */
package app.cardlist;

public interface CardListComponent {

  void inject(CardListFragment fragment);

}
