/*
 * Holds colour resource ids as static ints. The letter-named fields are plain mutable ints
 * assigned at class initialisation. The named fields are final copies of R.color constants, so
 * code reading them tracks the app's resources.
 */
package app.base;

import com.telvavik.yakitoriya.R;

/**
 * Only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class ColorIds {
    /**
     * These fields are not final, so any code can reassign them, and every reader sees the latest
     * value.
     */
    public static int colorA = 2131099698;
    public static int colorB = 2131099699;
    public static int colorC = 2131099712;
    public static int colorD = 2131099713;
    public static int colorE = 2131099727;
    public static int colorF = 2131099729;
    public static int colorG = 2131100377;
    public static int colorH = 2131100385;
    public static int colorI = 2131100400;
    public static int colorJ = 2131100414;
    public static int colorK = 2131100433;
    public static int colorL = 2131100437;

    // Named ids the code reads, set from the app's R.
    public static final int buttonActiveText = R.color.buttonActiveText;
    /**
     * Each final field keeps the exact name of its R.color entry, so renaming a resource means
     * renaming its field here.
     */
    public static final int buttonInactiveText = R.color.buttonInactiveText;
    public static final int cartButtonBackground = R.color.cartButtonBackground;
    public static final int cartButtonBackgroundDisabled = R.color.cartButtonBackgroundDisabled;
    public static final int cartButtonContent = R.color.cartButtonContent;
    public static final int clusterMarkerBackground = R.color.clusterMarkerBackground;
    public static final int cursor = R.color.cursor;
    public static final int datePickerColor = R.color.datePickerColor;
    public static final int divider = R.color.divider;
    public static final int homeAddressBackground = R.color.homeAddressBackground;
    public static final int modifierPrefix = R.color.modifierPrefix;
    public static final int navigationBar = R.color.navigationBar;
    /**
     * Snake_case names such as payment_active mirror the resource names unchanged.
     */
    public static final int payment_active = R.color.payment_active;
    public static final int payment_inactive = R.color.payment_inactive;
    public static final int popupBackground = R.color.popupBackground;
    public static final int red = R.color.red;
    public static final int snackbarBackground = R.color.snackbarBackground;
    public static final int snackbarColor = R.color.snackbarColor;
    public static final int snackbarText = R.color.snackbarText;
    public static final int statusActive = R.color.statusActive;
    public static final int statusBackground = R.color.statusBackground;
    public static final int statusInactive = R.color.statusInactive;
    public static final int textPrimary = R.color.textPrimary;
    public static final int textSecondary = R.color.textSecondary;
    public static final int viewerBackground = R.color.viewerBackground;
}
