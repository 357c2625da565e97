package editProfile;

/**
 * Injects the fields of the gender picker sheet (the EditProfileBottomSheet of the DI graph); the
 * component of its scope implements it.
 */
public interface EditProfileFragmentComponent {

  void inject(GenderPickerDialog fragment);
}
