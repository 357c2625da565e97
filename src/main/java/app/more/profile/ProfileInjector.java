package app.more.profile;

import com.telvavik.yakitoriya.ui.more.MoreFragment;

/**
 * HiltProfileFragment casts generatedComponent() to this type before calling inject.
 */
public interface ProfileInjector {
    void inject(MoreFragment fragment);
}
