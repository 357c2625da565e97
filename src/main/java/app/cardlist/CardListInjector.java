/*
 * Static helper that stores the given CardListAdapter, null included, in the fragment's
 * cardListAdapter field.
 */
package app.cardlist;

import dagger.MembersInjector;

public abstract class CardListInjector implements MembersInjector {

  public static void injectDependency(
      final CardListFragment fragment,
      final CardListAdapter dependency
  ) {
    fragment.cardListAdapter = dependency;
  }

}
