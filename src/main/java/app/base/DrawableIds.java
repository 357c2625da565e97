package app.base;

/**
 * Drawable resource ids. Each lettered name has a twin ending in 0 from a later part of the id
 * range, and the two names are not interchangeable.
 */
public abstract class DrawableIds {
    /**
     * In the Upper series, both the base ids and the 0-suffixed ids rise in alphabetical order. W
     * through Z have no 0 twin.
     */
    public static int drawableUpperA = 2131231070;
    public static int drawableUpperA0 = 2131231344;
    public static int drawableUpperB = 2131231071;
    public static int drawableUpperB0 = 2131231345;
    public static int drawableUpperC = 2131231072;
    public static int drawableUpperC0 = 2131231346;
    public static int drawableUpperD = 2131231074;
    public static int drawableUpperD0 = 2131231347;
    public static int drawableUpperE = 2131231081;
    public static int drawableUpperE0 = 2131231348;
    public static int drawableUpperF = 2131231084;
    public static int drawableUpperF0 = 2131231349;
    public static int drawableUpperG = 2131231086;
    public static int drawableUpperG0 = 2131231350;
    public static int drawableUpperH = 2131231088;
    public static int drawableUpperH0 = 2131231351;
    public static int drawableUpperI = 2131231094;
    public static int drawableUpperI0 = 2131231352;
    public static int drawableUpperJ = 2131231095;
    public static int drawableUpperJ0 = 2131231353;
    public static int drawableUpperK = 2131231096;
    public static int drawableUpperK0 = 2131231356;
    public static int drawableUpperL = 2131231099;
    public static int drawableUpperL0 = 2131231357;
    public static int drawableUpperM = 2131231102;
    public static int drawableUpperM0 = 2131231358;
    public static int drawableUpperN = 2131231111;
    public static int drawableUpperN0 = 2131231360;
    public static int drawableUpperO = 2131231116;
    public static int drawableUpperO0 = 2131231363;
    public static int drawableUpperP = 2131231123;
    public static int drawableUpperP0 = 2131231372;
    public static int drawableUpperQ = 2131231124;
    public static int drawableUpperQ0 = 2131231375;
    public static int drawableUpperR = 2131231126;
    public static int drawableUpperR0 = 2131231394;
    public static int drawableUpperS = 2131231130;
    public static int drawableUpperS0 = 2131231395;
    public static int drawableUpperT = 2131231133;
    public static int drawableUpperT0 = 2131231398;
    public static int drawableUpperU = 2131231139;
    public static int drawableUpperU0 = 2131231402;
    public static int drawableUpperV = 2131231142;
    public static int drawableUpperV0 = 2131231410;
    public static int drawableUpperW = 2131231160;
    public static int drawableUpperX = 2131231166;
    public static int drawableUpperY = 2131231168;
    public static int drawableUpperZ = 2131231171;
    /**
     * In the Lower series, the base ids start below every Upper id, while the 0-suffixed ids sit
     * just under the Upper 0 range.
     */
    public static int drawableLowerA = 2131230845;
    public static int drawableLowerA0 = 2131231173;
    public static int drawableLowerB = 2131230846;
    public static int drawableLowerB0 = 2131231174;
    public static int drawableLowerC = 2131230847;
    public static int drawableLowerC0 = 2131231175;
    public static int drawableLowerD = 2131230848;
    public static int drawableLowerD0 = 2131231176;
    public static int drawableLowerE = 2131230849;
    public static int drawableLowerE0 = 2131231177;
    public static int drawableLowerF = 2131230850;
    public static int drawableLowerF0 = 2131231178;
    public static int drawableLowerG = 2131230851;
    public static int drawableLowerG0 = 2131231182;
    public static int drawableLowerH = 2131230853;
    public static int drawableLowerH0 = 2131231183;
    public static int drawableLowerI = 2131230867;
    public static int drawableLowerI0 = 2131231189;
    public static int drawableLowerJ = 2131230874;
    public static int drawableLowerJ0 = 2131231193;
    public static int drawableLowerK = 2131230875;
    public static int drawableLowerK0 = 2131231212;
    public static int drawableLowerL = 2131230876;
    public static int drawableLowerL0 = 2131231238;
    public static int drawableLowerM = 2131230877;
    public static int drawableLowerM0 = 2131231239;
    public static int drawableLowerN = 2131230878;
    public static int drawableLowerN0 = 2131231330;
    public static int drawableLowerO = 2131230879;
    public static int drawableLowerO0 = 2131231331;
    public static int drawableLowerP = 2131230881;
    public static int drawableLowerP0 = 2131231332;
    public static int drawableLowerQ = 2131230927;
    public static int drawableLowerQ0 = 2131231333;
    public static int drawableLowerR = 2131230935;
    public static int drawableLowerR0 = 2131231334;
    public static int drawableLowerS = 2131231026;
    public static int drawableLowerS0 = 2131231335;
    public static int drawableLowerT = 2131231034;
    public static int drawableLowerT0 = 2131231337;
    public static int drawableLowerU = 2131231049;
    public static int drawableLowerU0 = 2131231338;
    public static int drawableLowerV = 2131231056;
    public static int drawableLowerV0 = 2131231339;
    public static int drawableLowerW = 2131231057;
    public static int drawableLowerW0 = 2131231340;
    public static int drawableLowerX = 2131231060;
    public static int drawableLowerX0 = 2131231341;
    public static int drawableLowerY = 2131231062;
    public static int drawableLowerY0 = 2131231342;
    public static int drawableLowerZ = 2131231063;
    public static int drawableLowerZ0 = 2131231343;
}
