/*
 * Holds the icon, progress bar and text of a loading row whose layout root is a ConstraintLayout.
 * inflate builds the view from Layouts.loadingItem, attaches it to the parent only when asked, and
 * calls bind. bind finds icon, progress bar and text in that order and fails on the first one
 * absent. Every field is final and set once in the private constructor, so a returned binding
 * always has every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class LoadingItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView loadingIcon;
    public final ProgressBar loadingProgress;
    public final AppCompatTextView loadingText;

    private LoadingItemBinding(ConstraintLayout rootView, AppCompatImageView loadingIcon, ProgressBar loadingProgress, AppCompatTextView loadingText) {
        this.rootView = rootView;
        this.loadingIcon = loadingIcon;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
    }

    /**
     * Each found child is cast to its expected widget type; a child that exists but has another
     * type throws ClassCastException instead of the missing-view error.
     */
    public static LoadingItemBinding bind(View view) {
        int i = ResourceIds.loadingIcon;
        AppCompatImageView loadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (loadingIcon != null) {
            i = ResourceIds.loadingProgress;
            ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (loadingProgress != null) {
                i = ResourceIds.loadingText;
                AppCompatTextView loadingText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (loadingText != null) {
                    return new LoadingItemBinding((ConstraintLayout) view, loadingIcon, loadingProgress, loadingText);
                }
            }
        }
        // i names the first child whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parent is passed to inflate even when z is false so that its layout params can be built;
     * attaching is left to addView, so the layout joins the parent only when z is true.
     */
    public static LoadingItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layouts.loadingItem, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
