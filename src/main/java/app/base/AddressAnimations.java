/*
 * Gathers ten raw resource ids from the app's generated R class as constants in app.base, so code
 * there can use them without importing that R. Each value is the id the resource link assigned.
 */
package app.base;

import com.telvavik.yakitoriya.R;

/**
 * Raw resource ids of the Lottie animations, set from the app's R.
 */
public abstract class AddressAnimations {
    public static final int animationStep1 = R.raw.animation_step1;
    public static final int animationStep2 = R.raw.animation_step2;
    public static final int animationStep3 = R.raw.animation_step3;
    public static final int animationStep4 = R.raw.animation_step4;
    public static final int animationStep5 = R.raw.animation_step5;
    public static final int emptyAnimation = R.raw.empty_animation;
    public static final int emptyList = R.raw.empty_list;
    public static final int errorAnimation = R.raw.error_animation;
    public static final int search_empty = R.raw.search_empty;
    public static final int serverErrorAnimation = R.raw.server_error_animation;
}
