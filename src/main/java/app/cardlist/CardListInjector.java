package app.cardlist;

import dagger.MembersInjector;

public abstract class CardListInjector implements MembersInjector {

  /**
   * Assigns the dependency field directly, so any earlier value is overwritten.
   */
  public static void injectDependency(
      final BaseBindingFragment fragment,
      final CardListDependency dependency
  ) {
    fragment.dependency = dependency;
  }

}
