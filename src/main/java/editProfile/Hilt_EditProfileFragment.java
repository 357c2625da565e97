package editProfile;

import app.base2.HiltScreenFragment;

/**
 * Hilt base of EditProfileFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_EditProfileFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((EditProfileComponent) component).inject(
        (EditProfileFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
