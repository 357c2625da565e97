/*
 * Binds a layout with a ConstraintLayout root to two text views, found under ResourceIds.titleText
 * and ResourceIds.subtitleText. inflate builds the tree from Layouts.CONSTRAINT_TWO_TEXT and hands
 * its root to bind. bind either returns a complete binding or throws.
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

public final class ConstraintTwoTextBinding implements ViewBinding {
    /**
     * Returned by getRoot. Both text views are searched for beneath this view.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    private ConstraintTwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView firstText,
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

    @NonNull
    public static ConstraintTwoTextBinding bind(@NonNull View rootView) {
        // Holds whichever id was searched last, so the error can name it.
        int id;
        missingId: {
            // The lookups run in field order. If both views are missing, the message names
            // titleText, because the first break happens there.
            id = ResourceIds.titleText;
            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new ConstraintTwoTextBinding((ConstraintLayout) rootView, firstText, secondText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ConstraintTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated unattached so that the layout's root, not parent, reaches bind; addView then
        // attaches it on request.
        View root = inflater.inflate(Layouts.CONSTRAINT_TWO_TEXT, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
