/*
 * Binds an already inflated card layout, rooted in a ConstraintLayout, to its icon, title and
 * description views. bind checks icon, title and description in that order, keeps the ID of the
 * current lookup in i, and at the first miss throws a NullPointerException naming that ID. There
 * is no inflate method, so callers must inflate the layout and pass its root in.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.ResourceIds;

public final class InfoCardBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, which is cast to ConstraintLayout only once all three
     * children have been found.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView infoIcon;
    public final AppCompatTextView infoTitle;
    public final AppCompatTextView infoDescription;

    private InfoCardBinding(ConstraintLayout rootView, AppCompatImageView infoIcon, AppCompatTextView infoTitle, AppCompatTextView infoDescription) {
        this.rootView = rootView;
        this.infoIcon = infoIcon;
        this.infoTitle = infoTitle;
        this.infoDescription = infoDescription;
    }

    public static InfoCardBinding bind(View view) {
        int i = ResourceIds.infoIcon;
        AppCompatImageView infoIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (infoIcon != null) {
            i = ResourceIds.infoTitle;
            AppCompatTextView infoTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (infoTitle != null) {
                i = ResourceIds.infoDescription;
                AppCompatTextView infoDescription = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (infoDescription != null) {
                    return new InfoCardBinding((ConstraintLayout) view, infoIcon, infoTitle, infoDescription);
                }
            }
        }
        // For example, with the icon and title present but no description, i holds
        // ResourceIds.infoDescription when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
