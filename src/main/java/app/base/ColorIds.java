package app.base;

/**
 * Color resource ids. The fields are not final, so a value changed at runtime affects every
 * reader.
 */
public abstract class ColorIds {
    public static int colorA = 2131099698;
    public static int colorB = 2131099699;
    public static int colorC = 2131099712;
    public static int colorD = 2131099713;
    public static int colorE = 2131099727;
    public static int colorF = 2131099729;
    public static int colorG = 2131100377;
    public static int colorH = 2131100385;
    public static int colorI = 2131100400;
    public static int colorJ = 2131100414;
    public static int colorK = 2131100433;
    public static int colorL = 2131100437;
}
