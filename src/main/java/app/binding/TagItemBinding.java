/*
 * Binds a search tag row's text and remove button, which bind finds by id below a
 * LinearLayoutCompat root. bind takes a view inflated elsewhere and throws, naming the first
 * missing view, when a lookup finds nothing.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.ResourceIds;

/**
 * Binds a search tag: its text and a remove button.
 */
public final class TagItemBinding implements ViewBinding {
    private final LinearLayoutCompat root;

    public final AppCompatTextView text;
    public final AppCompatImageView removeButton;

    private TagItemBinding(LinearLayoutCompat root, AppCompatTextView text, AppCompatImageView removeButton) {
        this.root = root;
        this.text = text;
        this.removeButton = removeButton;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static TagItemBinding bind(View rootView) {
        // The id of the lookup in progress, so the error names the first missing view.
        int id;
        missing: {
            id = ResourceIds.text;
            // The generic lookup takes its type from the variable, so a view of another class with
            // this id fails with ClassCastException.
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missing;
            }
            id = ResourceIds.removeButton;
            AppCompatImageView removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missing;
            }
            // The root must itself be a LinearLayoutCompat, or this cast throws.
            return new TagItemBinding((LinearLayoutCompat) rootView, text, removeButton);
        }
        // Reached only through a break, so id is the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
