package editprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EditProfileViewModelKey implements Factory {

  /**
   * The key is the fully qualified class name of EditProfileViewModel, as the view-model map is keyed.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.telvavik.yakitoriya.ui.editProfile.EditProfileViewModel");
  }
}
