/*
 * Holds a ConstraintLayout root with an image, an edit text, a Lottie animation, a button and a
 * message text. bind finds the five children by id in that order and either builds the holder or
 * throws naming the first missing one. inflate builds the tree and binds it. Four of the views are
 * also exposed under a second field name that points at the same object, so either name reaches
 * the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormLottieBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    /** The name the screens use for imageView. */
    public final AppCompatImageView btnClearPromocode;
    public final AppCompatEditText editText;
    /** The name the screens use for editText. */
    public final AppCompatEditText editTextPromocode;
    public final LottieAnimationView animationView;
    /** The name the screens use for animationView. */
    public final LottieAnimationView lottieAnimationPromocodeLoading;
    public final AppCompatButton actionButton;
    public final AppCompatTextView messageText;

    /** The name the screens use for messageText. */
    public final AppCompatTextView textViewPromocodeError;
    /**
     * Each alias field is assigned from its main field right after that field is set, so each pair
     * always holds one view. actionButton has no alias.
     */
    private FormLottieBinding(ConstraintLayout rootView, AppCompatImageView imageView, AppCompatEditText editText, LottieAnimationView animationView, AppCompatButton actionButton, AppCompatTextView messageText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.btnClearPromocode = this.imageView;
        this.editText = editText;
        this.editTextPromocode = this.editText;
        this.animationView = animationView;
        this.lottieAnimationPromocodeLoading = this.animationView;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.textViewPromocodeError = this.messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FormLottieBinding bind(View view) {
        AppCompatImageView imageView;
        AppCompatEditText editText = null;
        LottieAnimationView animationView = null;
        AppCompatButton actionButton = null;
        AppCompatTextView messageText;
        // The && chain stops at the first null. The middle locals are pre-set to null so the error
        // branch can read them. imageView is always assigned, and messageText is read only on
        // success.
        if ((imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, ResourceIds.formImageView)) != null &&
                (editText = (AppCompatEditText) ViewBindings.findChildViewById(view, ResourceIds.formEditText)) != null &&
                (animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, ResourceIds.formAnimationView)) != null &&
                (actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, ResourceIds.formActionButton)) != null &&
                (messageText = (AppCompatTextView) ViewBindings.findChildViewById(view, ResourceIds.formMessageText)) != null) {
            return new FormLottieBinding((ConstraintLayout) view, imageView, editText, animationView, actionButton, messageText);
        }
        // Yields the first null in lookup order. For example, if the image and edit text are found
        // but the animation view is not, actionButton stays null too, and the id chosen is
        // formAnimationView.
        int missing = imageView == null ? ResourceIds.formImageView : (editText == null ? ResourceIds.formEditText : (animationView == null ? ResourceIds.formAnimationView : (actionButton == null ? ResourceIds.formActionButton : ResourceIds.formMessageText)));
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
    }

    public static FormLottieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates detached, so parent only supplies layout params. attach true needs a non-null
        // parent and adds the view before bind can throw.
        View view = inflater.inflate(Layouts.formLottie, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
