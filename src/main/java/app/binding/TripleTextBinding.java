/*
 * Binds the Layouts.tripleText layout, a ConstraintLayout with three text views, and exposes each
 * one under two field names that refer to the same view. inflate creates the tree and calls bind.
 * bind finds firstText, secondText and price in that order and builds the binding once all three
 * exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripleTextBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final AppCompatTextView firstText;


    /** The name the screens use for firstText. */

    public final AppCompatTextView title;
    public final AppCompatTextView secondText;

    /** The name the screens use for secondText. */
    public final AppCompatTextView modifiers;
    public final AppCompatTextView thirdText;

    /** The name the screens use for thirdText. */
    public final AppCompatTextView price;
    private TripleTextBinding(
            ConstraintLayout root,
            AppCompatTextView firstText,
            AppCompatTextView secondText,
            AppCompatTextView thirdText
    ) {
        this.root = root;
        this.firstText = firstText;
        // Each alias is assigned from the field set on the line before. Reading this.firstText
        // earlier would not compile, since a blank final field cannot be read before it is
        // assigned.
        this.title = this.firstText;
        this.secondText = secondText;
        this.modifiers = this.secondText;
        this.thirdText = thirdText;
        this.price = this.thirdText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TripleTextBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false keeps the returned view as the ConstraintLayout root, which bind
        // casts. With attachToParent true, parent must be non-null.
        View view = inflater.inflate(
                Layouts.tripleText,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TripleTextBinding bind(View view) {
        // The variable tracks the id being resolved. With firstText present and secondText
        // missing, it holds ResourceIds.secondText at the throw.
        int firstText = ResourceIds.firstText;
        AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, firstText);
        if (firstTextView != null) {
            firstText = ResourceIds.secondText;
            AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, firstText);
            if (secondTextView != null) {
                // The third view is found by ResourceIds.price and cast to AppCompatTextView,
                // while PriceCounterBinding casts that id to AnimatedPrice. Each cast holds only
                // for the layout whose root is passed in.
                firstText = ResourceIds.price;
                AppCompatTextView thirdTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, firstText);
                if (thirdTextView != null) {
                    return new TripleTextBinding((ConstraintLayout) view, firstTextView, secondTextView, thirdTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstText)));
    }
}
