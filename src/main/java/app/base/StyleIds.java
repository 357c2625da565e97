package app.base;

import com.telvavik.yakitoriya.R;

/**
 * Style resource id, tied to the packaged resources like the other id tables.
 */
public abstract class StyleIds {
    public static int styleA = 2130903042;

    // Named ids the code reads, set from the app's R.
    public static final int weekDays = R.array.weekDays;
}
