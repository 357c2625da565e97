/*
 * Wraps an existing ConstraintLayout that holds two image views and two text views. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind. bind looks
 * the four children up in a fixed order and returns a binding only when all of them are found.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding4 implements ViewBinding {

    private final ConstraintLayout root;

    public final AppCompatImageView icon1;

    public final AppCompatImageView icon2;

    public final AppCompatTextView text1;

    public final AppCompatTextView text2;

    private ImageTextBinding4(
            ConstraintLayout root,
            AppCompatImageView icon1,
            AppCompatImageView icon2,
            AppCompatTextView text1,
            AppCompatTextView text2
    ) {
        this.root = root;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageTextBinding4 bind(View view) {
        // Ids are tried in the order firstIcon, secondIcon, iconText, endText, and the variable
        // keeps the last id tried. With both icons present and iconText absent, the message names
        // iconText.
        int icon1 = ResourceIds.firstIcon;
        AppCompatImageView icon1View = (AppCompatImageView) ViewBindings.findChildViewById(view, icon1);
        if (icon1View != null) {
            icon1 = ResourceIds.secondIcon;
            AppCompatImageView icon2View = (AppCompatImageView) ViewBindings.findChildViewById(view, icon1);
            if (icon2View != null) {
                icon1 = ResourceIds.iconText;
                AppCompatTextView text1View = (AppCompatTextView) ViewBindings.findChildViewById(view, icon1);
                if (text1View != null) {
                    icon1 = ResourceIds.endText;
                    // endText is also resolved by TextListBinding and TextPairBinding2. The lookup
                    // only searches below the view passed in, so the same id in other layouts does
                    // not interfere.
                    AppCompatTextView text2View = (AppCompatTextView) ViewBindings.findChildViewById(view, icon1);
                    if (text2View != null) {
                        return new ImageTextBinding4((ConstraintLayout) view, icon1View, icon2View, text1View, text2View);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(icon1)));
    }
}
