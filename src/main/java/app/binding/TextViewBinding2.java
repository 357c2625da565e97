/*
 * Wraps a layout whose root is a single AppCompatTextView, so root and text are the same view.
 * inflate creates it unattached, adds it to the parent only on request, and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.base.Layouts;

/**
 * Binds one promotion tag; the text is the root itself.
 */
public final class TextViewBinding2 implements ViewBinding {
    private final AppCompatTextView root;

    public final AppCompatTextView text;

    private TextViewBinding2(AppCompatTextView root, AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public AppCompatTextView getRoot() {
        return root;
    }

    public static TextViewBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the text view rather than the parent;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(Layouts.textView2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextViewBinding2 bind(View rootView) {
        // Both casts throw ClassCastException if the root is not an AppCompatTextView.
        return new TextViewBinding2((AppCompatTextView) rootView, (AppCompatTextView) rootView);
    }
}
