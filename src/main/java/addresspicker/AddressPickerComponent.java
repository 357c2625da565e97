package addresspicker;

import app.ui.addresspicker.AddressPickerFragment;

/**
 * Injects the fields of a AddressPickerFragment; the component of its scope implements it.
 */
public interface AddressPickerComponent {

  void inject(AddressPickerFragment fragment);
}
