/*
 * Holds a LinearLayout root with two required text children. inflate builds the tree and binds it.
 * bind finds both children by id and either builds the holder or throws naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextPairAltBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    private LinearTextPairAltBinding(LinearLayout rootView, AppCompatTextView firstText, AppCompatTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LinearTextPairAltBinding bind(View view) {
        AppCompatTextView first;
        AppCompatTextView second;
        if ((first = (AppCompatTextView) ViewBindings.findChildViewById(view, ResourceIds.linearAltFirstText)) != null &&
                (second = ViewBindings.findChildViewById(view, ResourceIds.linearAltSecondText)) != null) {
            return new LinearTextPairAltBinding((LinearLayout) view, first, second);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(first == null ? ResourceIds.linearAltFirstText : ResourceIds.linearAltSecondText));
    }

    public static LinearTextPairAltBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached, so parent only supplies layout params. attach true requires a
        // non-null parent.
        View view = inflater.inflate(Layouts.linearTextPairAlt, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
