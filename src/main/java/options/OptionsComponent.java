package options;

import app.fragment.ModifierDialog;

/**
 * Injects the fields of the product-options sheet (the OptionsBottomSheet of the DI graph); the
 * component of its scope implements it.
 */
public interface OptionsComponent {

  void inject(ModifierDialog sheet);
}
