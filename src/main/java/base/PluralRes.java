package base;

import com.telvavik.yakitoriya.R;

/**
 * Plurals resource ids, set from the app's R.
 */
public abstract class PluralRes {
    public static final int minutes = R.plurals.minutes;
}
