package editProfile;

import app.base2.HiltBottomSheet;

/**
 * Hilt base of GenderPickerDialog: HiltBottomSheet does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_GenderPickerDialog<T extends androidx.viewbinding.ViewBinding>
    extends HiltBottomSheet<T> {
  @Override
  protected void injectMembers(Object component) {
    ((EditProfileFragmentComponent) component).inject(
        (GenderPickerDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
