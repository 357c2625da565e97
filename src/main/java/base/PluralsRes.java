package base;

import com.telvavik.yakitoriya.R;

/**
 * Plurals resource ids, set from the app's R.
 */
public abstract class PluralsRes {
    public static final int waitingMinutes = R.plurals.waitingMinutes;
}
