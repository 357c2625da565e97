package app.more.profile;

public abstract class ProfileViewModelName {

    /**
     * The name is a plain string literal, so renaming the class does not update it.
     */
    public static String className() {
        return "com.telvavik.yakitoriya.ui.more.ProfileViewModel";
    }
}
