package app.base;

import com.telvavik.yakitoriya.R;

/**
 * Fixed attribute resource ids; these must match the ids in the packaged resources, or lookups
 * return the wrong attribute.
 */
public abstract class AttrIds {
    public static int attrA = 2130772006;
    public static int attrB = 2130772010;
    public static int attrC = 2130772014;
    public static int attrD = 2130772034;
    public static int attrE = 2130772035;

    // Named ids the code reads, set from the app's R.
    public static final int default_transition = R.attr.default_transition;
    public static final int fragmentAttr = R.attr.fragmentAttr;
}
