/*
 * Wraps a layout that consists only of an AppCompatTextView, so no child lookups are needed. bind
 * casts the root and stores it as both the root and textView. inflate builds the view from
 * Layouts.TEXT_VIEW and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.Layouts;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {

    /**
     * Holds the same object as textView; bind passes the one cast view for both.
     */
    @NonNull
    private final AppCompatTextView root;

    /** Same view as the root. */
    @NonNull
    public final AppCompatTextView textView;

    private TextViewBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return root;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // There is no lookup that could fail, and casting null succeeds, so without this check a
        // null view would be stored silently instead of raising NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is any other kind of view.
        AppCompatTextView textView = (AppCompatTextView) rootView;

        return new TextViewBinding(textView, textView);
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated unattached so that the text view itself, not parent, reaches bind;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(Layouts.TEXT_VIEW, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
