/*
 * Binds a layout with a FrameLayout root that holds one text view, found under
 * ResourceIds.titleText. inflate builds it from Layouts.FRAME_TEXT and passes the root to bind.
 * bind throws NullPointerException naming titleText if that view is absent.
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

public final class FrameTextBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is filled from a cast of rootView, so a different root type throws
     * ClassCastException in bind.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppCompatTextView textView;

    private FrameTextBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one lookup, id can only hold titleText when the error message is built.
            id = ResourceIds.titleText;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when the text view was found; the root cast happens at this point.
            return new FrameTextBinding((FrameLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root for bind; attachToParent true
        // then needs a non-null parent.
        View root = inflater.inflate(Layouts.FRAME_TEXT, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
