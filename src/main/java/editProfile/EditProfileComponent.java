package editProfile;

/**
 * Injects the fields of a EditProfileFragment; the component of its scope implements it.
 */
public interface EditProfileComponent {

  void inject(EditProfileFragment fragment);
}
