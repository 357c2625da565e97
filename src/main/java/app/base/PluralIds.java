package app.base;

import com.telvavik.yakitoriya.R;

/**
 * Plurals resource ids, set from the app's R.
 */
public abstract class PluralIds {
    public static final int cartPositionCount = R.plurals.cartPositionCount;
}
