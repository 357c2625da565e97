package app.ui.addresspicker;

import app.base2.HiltScreenFragment;
import addresspicker.AddressPickerComponent;

/**
 * Hilt base of AddressPickerFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_AddressPickerFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((AddressPickerComponent) component).inject(
        (AddressPickerFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
