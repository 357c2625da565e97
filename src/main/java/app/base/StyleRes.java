/*
 * Gathers nine style ids from the app's generated R class as constants in app.base. Each name
 * matches its style's field in R, and each value is the id assigned when the app's resources are
 * linked.
 */
package app.base;

import com.telvavik.yakitoriya.R;

/**
 * Style resource ids, set from the app's R.
 */
public abstract class StyleRes {
    public static final int countdown_text = R.style.countdown_text;
    public static final int countdown_time = R.style.countdown_time;
    public static final int counterText = R.style.counterText;
    public static final int counterTextAppearance = R.style.counterTextAppearance;
    public static final int durationTextStyle = R.style.durationTextStyle;
    public static final int priceTextAppearance = R.style.priceTextAppearance;
    public static final int sheetTheme = R.style.sheetTheme;
    public static final int textStyleSelected = R.style.textStyleSelected;
    public static final int textStyleUnselected = R.style.textStyleUnselected;
}
