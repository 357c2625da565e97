/*
 * Connects the Layouts.priceCounter layout to six typed fields under a ConstraintLayout root: a
 * title, two icons, an AnimatedPrice, an AnimatedCounter and a badge text. inflate creates the
 * tree and passes its root to bind. bind resolves the six children one after another, nesting each
 * lookup inside the success of the previous one. The constructor is reached only when every lookup
 * succeeds, so a binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvavik.yakitoriya.ui.views.AnimatedCounter;
import com.telvavik.yakitoriya.ui.views.AnimatedPrice;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PriceCounterBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final AppCompatTextView titleText;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AnimatedPrice price;

    public final AnimatedCounter counter;

    public final AppCompatTextView badgeText;

    private PriceCounterBinding(
            ConstraintLayout root,
            AppCompatTextView titleText,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            AnimatedPrice price,
            AnimatedCounter counter,
            AppCompatTextView badgeText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.price = price;
        this.counter = counter;
        this.badgeText = badgeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PriceCounterBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies layout params during inflation but is not attached to; the view is added
        // afterwards only when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(
                Layouts.priceCounter,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PriceCounterBinding bind(View view) {
        // titleText is reused as the id of the current lookup, in the order titleText, leftIcon,
        // rightIcon, price, counter, badgeText. Example: if the first four are found and counter
        // is absent, the variable holds ResourceIds.counter, so the thrown message names the
        // counter id, not titleText.
        int titleText = ResourceIds.titleText;
        AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, titleText);
        if (titleTextView != null) {
            titleText = ResourceIds.leftIcon;
            AppCompatImageView leftIconView = (AppCompatImageView) ViewBindings.findChildViewById(view, titleText);
            if (leftIconView != null) {
                titleText = ResourceIds.rightIcon;
                AppCompatImageView rightIconView = (AppCompatImageView) ViewBindings.findChildViewById(view, titleText);
                if (rightIconView != null) {
                    titleText = ResourceIds.price;
                    // ResourceIds.price is cast to AnimatedPrice here, while TextListBinding and
                    // TripleTextBinding cast the same id to AppCompatTextView. Each cast holds
                    // only for the layout whose root is passed in.
                    AnimatedPrice priceView = (AnimatedPrice) ViewBindings.findChildViewById(view, titleText);
                    if (priceView != null) {
                        titleText = ResourceIds.counter;
                        AnimatedCounter counterView = (AnimatedCounter) ViewBindings.findChildViewById(view, titleText);
                        if (counterView != null) {
                            titleText = ResourceIds.badgeText;
                            AppCompatTextView badgeTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, titleText);
                            if (badgeTextView != null) {
                                // The root cast runs last, after all six children were found, so a
                                // wrong root type shows up as ClassCastException, not as a missing
                                // view.
                                return new PriceCounterBinding(
                                        (ConstraintLayout) view,
                                        titleTextView,
                                        leftIconView,
                                        rightIconView,
                                        priceView,
                                        counterView,
                                        badgeTextView
                                );
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the resource name of the id that failed.
        // Resources.getResourceName throws Resources.NotFoundException if that id has no resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleText)));
    }
}
