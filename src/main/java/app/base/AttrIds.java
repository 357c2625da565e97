package app.base;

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
}
