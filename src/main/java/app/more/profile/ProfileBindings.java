package app.more.profile;

import dagger.MembersInjector;
import com.telvavik.yakitoriya.ui.more.MoreFragment;
import validation.Validator;

/**
 * Assigns the argument straight to the fragment field, with no null check.
 */
public abstract class ProfileBindings implements MembersInjector {

    public static void bindRepository(MoreFragment fragment, Validator repository) {
        fragment.analytics = repository;
    }
}
