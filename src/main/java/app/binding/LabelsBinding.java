/*
 * Binds three text views (title, subtitle and value) that are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate adds the layout's views to
 * the parent and then binds the parent itself, so the root is whatever view was passed in, with no
 * cast. bind can also be called directly on a view that already holds these children.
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

public final class LabelsBinding implements ViewBinding {
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;
    /**
     * Plain View, never cast to a layout type, because it is the parent given to inflate or the
     * view given to bind.
     */
    private final View root;
    public final AppCompatTextView value;

    private LabelsBinding(View root, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView value) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    public static LabelsBinding bind(View view) {
        int i = ResourceIds.title;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (title != null) {
            i = ResourceIds.subtitle;
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (subtitle != null) {
                i = ResourceIds.value;
                AppCompatTextView value = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (value != null) {
                    return new LabelsBinding(view, title, subtitle, value);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * There is no attach flag: the two-argument inflate attaches to viewGroup, and bind then
     * searches viewGroup, so the returned binding's root is the parent. A null parent is rejected
     * up front with NullPointerException("parent") before anything is inflated.
     */
    public static LabelsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(Layouts.labels, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }
}
