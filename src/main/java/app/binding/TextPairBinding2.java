/*
 * Binds the Layouts.textPair layout, a ConstraintLayout with two text views. inflate creates the
 * tree and calls bind, which resolves pairText and then endText and fails on the first one that is
 * missing.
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

public final class TextPairBinding2 implements ViewBinding {

    private final ConstraintLayout root;

    public final AppCompatTextView text1;

    public final AppCompatTextView text2;

    private TextPairBinding2(
            ConstraintLayout root,
            AppCompatTextView text1,
            AppCompatTextView text2
    ) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TextPairBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false keeps the inflated root as the returned view so bind can cast it. The
        // view is added to parent only on request, which then needs a non-null parent.
        View view = inflater.inflate(
                Layouts.textPair,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TextPairBinding2 bind(View view) {
        // text1 is reused as the current id: if pairText is found and endText is not, it holds
        // ResourceIds.endText and the message names that id.
        int text1 = ResourceIds.pairText;
        AppCompatTextView text1View = (AppCompatTextView) ViewBindings.findChildViewById(view, text1);
        if (text1View != null) {
            text1 = ResourceIds.endText;
            AppCompatTextView text2View = (AppCompatTextView) ViewBindings.findChildViewById(view, text1);
            if (text2View != null) {
                // text1View comes from the pairText id and text2View from the endText id. Their
                // order here decides which field each view lands in.
                return new TextPairBinding2((ConstraintLayout) view, text1View, text2View);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(text1)));
    }
}
