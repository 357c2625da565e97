/*
 * Binds a layout with a ConstraintLayout root that holds two text views and exposes them as
 * firstText and secondText. inflate creates the tree from Layouts.CONSTRAINT_TEXT_PAIR and passes
 * the root to bind. bind looks up both views by id and throws NullPointerException naming the
 * first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextPairBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    private ConstraintTextPairBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView firstText,
                                      @NonNull AppCompatTextView secondText) {
        this.root = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Builds a new binding on every call; nothing is cached on the view.
     */
    @NonNull
    public static ConstraintTextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // firstText comes from ResourceIds.captionText and secondText from
            // ResourceIds.titleText, so the field names do not follow the id names.
            id = ResourceIds.captionText;
            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The root cast runs last here. A layout that has both text views but a different root
            // type throws ClassCastException, not the missing-view error.
            return new ConstraintTextPairBinding((ConstraintLayout) rootView, firstText, secondText);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ConstraintTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflated view is attached only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(Layouts.CONSTRAINT_TEXT_PAIR, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
