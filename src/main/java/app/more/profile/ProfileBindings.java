package app.more.profile;

import dagger.MembersInjector;
import com.telvavik.yakitoriya.ui.more.MoreFragment;
import app.analytics.Analytics2;

/**
 * Assigns the argument straight to the fragment field, with no null check.
 */
public abstract class ProfileBindings implements MembersInjector {

    public static void bindRepository(MoreFragment fragment, Analytics2 repository) {
        fragment.analytics = repository;
    }
}
