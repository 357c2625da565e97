/*
 * Holds a LinearLayout root with two required text children. bind finds both by id and either
 * builds the holder or throws naming the first id not found. inflate builds the tree, attaches it
 * on request and binds it.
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

public final class LinearTextPairBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    private LinearTextPairBinding(LinearLayout rootView, AppCompatTextView firstText, AppCompatTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LinearTextPairBinding bind(View view) {
        AppCompatTextView secondText;
        AppCompatTextView firstText;
        // firstText is always looked up, so the throw may read it. secondText relies on the
        // generic return type rather than a cast, and is looked up only after firstText is found.
        if ((firstText = (AppCompatTextView) ViewBindings.findChildViewById(view, ResourceIds.linearFirstText)) != null &&
                (secondText = ViewBindings.findChildViewById(view, ResourceIds.linearSecondText)) != null) {
            // The cast requires the root itself to be a LinearLayout.
            return new LinearTextPairBinding((LinearLayout) view, firstText, secondText);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(firstText == null ? ResourceIds.linearFirstText : ResourceIds.linearSecondText));
    }

    public static LinearTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(Layouts.linearTextPair, parent, false);
        // Adding by hand after a detached inflate needs a non-null parent whenever attach is true.
        if (attach) parent.addView(view);
        return bind(view);
    }
}
