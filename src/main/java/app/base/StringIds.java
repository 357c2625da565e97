package app.base;

/**
 * String resource ids; the fields are mutable statics, like the other tables.
 */
public abstract class StringIds {
    public static int stringA = 2131296258;
    public static int stringB = 2131296260;
}
