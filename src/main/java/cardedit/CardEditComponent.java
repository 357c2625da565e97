package cardedit;

import ui.cardedit.CardEditFragment;

/**
 * Injects the fields of a CardEditFragment; the component of its scope implements it.
 */
public interface CardEditComponent {

  void inject(CardEditFragment fragment);
}
