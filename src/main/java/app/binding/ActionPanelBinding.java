/*
 * Binds an already inflated panel layout, rooted in a ConstraintLayout, to typed fields for its
 * icon, message and two buttons. bind looks up each required child by ID in a fixed order and
 * stops at the first one that is missing. The private constructor only stores what bind found, and
 * getRoot hands the root back to ViewBinding callers. There is no inflate method here, so the
 * caller must inflate the layout and pass its root in.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.ResourceIds;

public final class ActionPanelBinding implements ViewBinding {
    public final AppCompatButton primaryButton;
    public final AppCompatImageView panelIcon;
    public final AppCompatButton secondaryButton;
    /**
     * panelLayout is the very same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout panelLayout;
    public final AppCompatTextView panelMessage;
    private final ConstraintLayout rootView;

    private ActionPanelBinding(ConstraintLayout rootView, ConstraintLayout panelLayout, AppCompatImageView panelIcon, AppCompatTextView panelMessage, AppCompatButton primaryButton, AppCompatButton secondaryButton) {
        this.rootView = rootView;
        this.panelLayout = panelLayout;
        this.panelIcon = panelIcon;
        this.panelMessage = panelMessage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public static ActionPanelBinding bind(View view) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the ID of the lookup in progress, so a failed check leaves the right ID
        // for the throw below; for example, if the icon and message are found but primaryButton is
        // not, i is ResourceIds.primaryButton.
        int i = ResourceIds.panelIcon;
        AppCompatImageView panelIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (panelIcon != null) {
            i = ResourceIds.panelMessage;
            AppCompatTextView panelMessage = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (panelMessage != null) {
                i = ResourceIds.primaryButton;
                AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
                if (primaryButton != null) {
                    i = ResourceIds.secondaryButton;
                    AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
                    if (secondaryButton != null) {
                        return new ActionPanelBinding(constraintLayout, constraintLayout, panelIcon, panelMessage, primaryButton, secondaryButton);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int ID in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
