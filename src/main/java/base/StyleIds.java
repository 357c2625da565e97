package base;

import com.telvavik.yakitoriya.R;

/**
 * Style resource ids, set from the app's R.
 */
public abstract class StyleIds {
    public static final int cutleryCounterText = R.style.cutleryCounterText;
}
