/*
 * Binds the Layouts.frameText layout, a FrameLayout wrapping one AppCompatTextView, with a single
 * lookup in bind that inflate reuses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding2 implements ViewBinding {

    private final FrameLayout root;

    public final AppCompatTextView text;

    private FrameTextBinding2(
            FrameLayout root,
            AppCompatTextView text
    ) {
        this.root = root;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameTextBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent without attaching lets the inflater give the root the parent's
        // layout params, while the returned view stays the inflated FrameLayout itself.
        View view = inflater.inflate(
                Layouts.frameText,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameTextBinding2 bind(View view) {
        int text = ResourceIds.frameText;
        // Only the frameText id is required, and if it is absent the exception carries that id's
        // resource name. The root is not looked up, so view itself must be the FrameLayout.
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, text);
        if (textView != null) {
            return new FrameTextBinding2((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(text)));
    }
}
