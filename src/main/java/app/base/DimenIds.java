/*
 * Holds dimension resource ids as static ints. One mutable group is split into upper-lettered and
 * lettered fields. The final group copies R.dimen constants under the same names as the resources.
 */
package app.base;

import com.telvavik.yakitoriya.R;

public abstract class DimenIds {
    /**
     * The upper-lettered fields are mutable like the others, so a reassignment anywhere changes
     * what later readers get.
     */
    public static int dimenUpperA = 2131166073;
    public static int dimenUpperB = 2131166078;
    public static int dimenUpperC = 2131166081;
    /**
     * The single-letter fields run A to Z, one id each, and are not final.
     */
    public static int dimenA = 2131165265;
    public static int dimenB = 2131165266;
    public static int dimenC = 2131165267;
    public static int dimenD = 2131165268;
    public static int dimenE = 2131165269;
    public static int dimenF = 2131165270;
    public static int dimenG = 2131165273;
    public static int dimenH = 2131165280;
    public static int dimenI = 2131165289;
    public static int dimenJ = 2131165292;
    public static int dimenK = 2131165295;
    public static int dimenL = 2131165296;
    public static int dimenM = 2131165703;
    public static int dimenN = 2131165704;
    public static int dimenO = 2131165705;
    public static int dimenP = 2131165833;
    public static int dimenQ = 2131165834;
    public static int dimenR = 2131166048;
    public static int dimenS = 2131166049;
    public static int dimenT = 2131166051;
    public static int dimenU = 2131166052;
    public static int dimenV = 2131166065;
    public static int dimenW = 2131166067;
    public static int dimenX = 2131166068;
    public static int dimenY = 2131166070;
    public static int dimenZ = 2131166071;

    // Named ids the code reads, set from the app's R.
    public static final int centerSnapThreshold = R.dimen.centerSnapThreshold;
    public static final int currencySize = R.dimen.currencySize;
    /**
     * list_bottom_padding and listBottomPadding below are separate fields taken from two different
     * R.dimen entries, so they are not aliases.
     */
    public static final int list_bottom_padding = R.dimen.list_bottom_padding;
    public static final int list_item_padding = R.dimen.list_item_padding;
    public static final int list_top_padding = R.dimen.list_top_padding;
    public static final int listBottomPadding = R.dimen.listBottomPadding;
    public static final int popupHeaderOffset = R.dimen.popupHeaderOffset;
    public static final int popupListBottomMargin = R.dimen.popupListBottomMargin;
    public static final int popupListPadding = R.dimen.popupListPadding;
    public static final int popupListTopPadding = R.dimen.popupListTopPadding;
    public static final int popupOffset = R.dimen.popupOffset;
    public static final int snackbarHeight = R.dimen.snackbarHeight;
    public static final int snackbarHorizontalMargin = R.dimen.snackbarHorizontalMargin;
    public static final int snackbarIconPadding = R.dimen.snackbarIconPadding;
    public static final int snackbarOffsetX = R.dimen.snackbarOffsetX;
    public static final int snackbarPadding = R.dimen.snackbarPadding;
    public static final int snapThreshold = R.dimen.snapThreshold;
    /**
     * The three snap thresholds each keep their own resource, so each can be tuned independently.
     */
    public static final int startSnapThreshold = R.dimen.startSnapThreshold;
}
