/*
 * Binds two text views that a layout places directly into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Represents merge layout with two text views
 */
public final class TextPairBinding implements ViewBinding {

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private final View root;

    private TextPairBinding(
            View root,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Rejects a null parent before inflating, because the merged views need a parent to land in.
     * The two-argument inflate attaches the views to parent, and bind then searches parent, so
     * getRoot returns parent.
     */
    public static TextPairBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(Layouts.textPairLayout, parent);
        return bind(parent);
    }

    /**
     * Looks up ResourceIds.firstText, then ResourceIds.secondText, under rootView. The first
     * missing one leaves its id in id for the exception message.
     */
    public static TextPairBinding bind(View rootView) {
        int id;
        id = ResourceIds.firstText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ResourceIds.secondText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                return new TextPairBinding(
                        rootView,
                        titleText,
                        subtitleText
                );
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
