package app.more.profile;

import app.inject.Bindable;
import com.telvavik.yakitoriya.ui.more.MoreFragment;
import validation.Validator;

/**
 * Assigns the argument straight to the fragment field, with no null check.
 */
public abstract class ProfileBindings implements Bindable {

    public static void bindRepository(MoreFragment fragment, Validator repository) {
        fragment.analytics = repository;
    }
}
