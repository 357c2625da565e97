package app.base;

/**
 * Style resource id, tied to the packaged resources like the other id tables.
 */
public abstract class StyleIds {
    public static int styleA = 2130903042;
}
