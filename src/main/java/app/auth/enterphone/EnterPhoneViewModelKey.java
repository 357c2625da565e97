/*
 * Provides the view model class name as a key, passed through Dagger's check that a provides
 * method does not yield null.
 */
package app.auth.enterphone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EnterPhoneViewModelKey implements Factory {

    public static String viewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(EnterPhoneViewModelName.className());
    }
}
