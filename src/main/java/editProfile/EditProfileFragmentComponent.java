package editProfile;

import editprofile.EditProfileBottomSheet;

/**
 * Injects the fields of a EditProfileBottomSheet; the component of its scope implements it.
 */
public interface EditProfileFragmentComponent {

  void inject(EditProfileBottomSheet fragment);
}
