/*
 * Holds a RelativeLayout root with an icon image and a text view. inflate builds the tree and
 * binds it. bind finds both children by id and either returns the holder or throws naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeIconTextBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView textView;

    private RelativeIconTextBinding(RelativeLayout rootView, AppCompatImageView iconView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static RelativeIconTextBinding bind(View view) {
        AppCompatImageView icon;
        AppCompatTextView text;
        // The chain stops at the first null, so text is looked up only when the icon exists. icon
        // is always assigned, which lets the throw read it.
        if ((icon = (AppCompatImageView) ViewBindings.findChildViewById(view, ResourceIds.iconImageView)) != null &&
                (text = (AppCompatTextView) ViewBindings.findChildViewById(view, ResourceIds.iconText)) != null) {
            return new RelativeIconTextBinding((RelativeLayout) view, icon, text);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(icon == null ? ResourceIds.iconImageView : ResourceIds.iconText));
    }

    public static RelativeIconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Detached inflation lets parent supply only layout params. attach true needs a non-null
        // parent.
        View view = inflater.inflate(Layouts.relativeIconText, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
