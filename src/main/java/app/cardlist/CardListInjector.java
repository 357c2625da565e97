package app.cardlist;

import od.b_2;

public abstract class CardListInjector implements b_2 {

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
