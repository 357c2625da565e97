package app.base;

import com.telvavik.yakitoriya.R;

/**
 * String resource ids; the fields are mutable statics, like the other tables.
 */
public abstract class StringIds {
    public static int stringA = 2131296258;
    public static int stringB = 2131296260;

    // Named ids the code reads, set from the app's R.
    public static final int closesAt = R.string.closesAt;
    public static final int fromToWithMinutes = R.string.fromToWithMinutes;
    public static final int opensAt = R.string.opensAt;
    public static final int weekendText = R.string.weekendText;
}
