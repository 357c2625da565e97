package app.auth.enterphone;

import app.lookup.ViewModelLookup;
import app.viewmodel.ViewModelKeyProvider;

public abstract class EnterPhoneViewModelKey implements ViewModelKeyProvider {

    public static String viewModelKey() {
        // The lookup result is cast to String. A non-String result throws ClassCastException here.
        return (String) ViewModelLookup.lookup(EnterPhoneViewModelName.className());
    }
}
