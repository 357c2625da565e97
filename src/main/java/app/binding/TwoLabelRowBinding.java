/*
 * Binds a LinearLayout row holding a label and a value text view. inflate creates
 * Layouts.twoLabelRow, attaches it to the parent only if z is true, and returns the result of
 * bind. bind finds rowLabel and then rowValue and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class TwoLabelRowBinding implements ViewBinding {
    public final AppCompatTextView rowLabel;
    public final AppCompatTextView rowValue;
    /**
     * Cast from the view given to bind, after both text views have been found.
     */
    private final LinearLayout rootView;

    private TwoLabelRowBinding(LinearLayout rootView, AppCompatTextView rowLabel, AppCompatTextView rowValue) {
        this.rootView = rootView;
        this.rowLabel = rowLabel;
        this.rowValue = rowValue;
    }

    /**
     * Both children must be AppCompatTextView; a child of another type fails the cast rather than
     * the null check.
     */
    public static TwoLabelRowBinding bind(View view) {
        int i = ResourceIds.rowLabel;
        AppCompatTextView rowLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (rowLabel != null) {
            i = ResourceIds.rowValue;
            AppCompatTextView rowValue = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (rowValue != null) {
                return new TwoLabelRowBinding((LinearLayout) view, rowLabel, rowValue);
            }
        }
        // i is rowLabel's ID if the label is missing, otherwise rowValue's.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns a binding whose root is the newly inflated row, never the parent, whether or not z
     * attached it.
     */
    public static TwoLabelRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layouts.twoLabelRow, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
