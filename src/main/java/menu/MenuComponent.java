package menu;

import menuselection.MenuSelectionFragment;

/**
 * Injects the fields of a MenuSelectionFragment; the component of its scope implements it.
 */
public interface MenuComponent {

  void inject(MenuSelectionFragment fragment);
}
