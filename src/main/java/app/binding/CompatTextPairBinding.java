/*
 * Holds a LinearLayoutCompat root and its two required text children. inflate builds the tree and
 * passes it to bind. bind finds both children by id and either returns the holder or throws,
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompatTextPairBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private CompatTextPairBinding(LinearLayoutCompat rootView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static CompatTextPairBinding bind(View view) {
        AppCompatTextView title;
        AppCompatTextView subtitle;
        // The && chain stops at the first null, so subtitle is looked up only after title is
        // found. title is always assigned, which lets the throw read it.
        if ((title = (AppCompatTextView) ViewBindings.findChildViewById(view, ResourceIds.compatTitleText)) != null &&
                (subtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, ResourceIds.compatSubtitleText)) != null) {
            return new CompatTextPairBinding((LinearLayoutCompat) view, title, subtitle);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(title == null ? ResourceIds.compatTitleText : ResourceIds.compatSubtitleText));
    }

    public static CompatTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Passing false lets parent supply layout params without attaching the view. When attach
        // is true, parent must be non-null.
        View view = inflater.inflate(Layouts.compatTextPair, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
