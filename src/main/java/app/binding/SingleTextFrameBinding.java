/*
 * Binds a layout with a FrameLayout root that holds one text view, found under
 * ResourceIds.headerText. inflate builds it from Layouts.SINGLE_TEXT_FRAME and passes the root to
 * bind, which throws if the view is missing. A one-argument inflate skips the parent entirely.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextFrameBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is filled from a cast of rootView, so the root must be a
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppCompatTextView textView;

    private SingleTextFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With this as the only lookup, any missing-view error always names headerText.
            id = ResourceIds.headerText;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root cast happens only after the text view has been found.
            return new SingleTextFrameBinding((FrameLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SingleTextFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated unattached so that bind gets the layout root; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(Layouts.SINGLE_TEXT_FRAME, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Passes a null parent and false, so no layout params come from a parent and the view is left
     * detached for the caller to add.
     */
    @NonNull
    public static SingleTextFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
