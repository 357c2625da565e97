/*
 * Binds the form layout, where eight required views are looked up by id under a given root and
 * stored in public final fields next to the LinearLayout root. The eight are a submit button,
 * three edit texts, their three TextInputLayout wrappers and a toolbar. bind checks them one after
 * another and stops at the first missing one, throwing a NullPointerException whose message
 * carries that view's resource name. inflate creates the tree from Layouts.form and, when asked,
 * adds it to the parent before running bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.base.Layouts;
import app.base.ResourceIds;

/** Form layout with toolbar, inputs, and submit button. */
public final class FormBinding implements ViewBinding {

    /**
     * Every public view field is non-null once construction succeeds, because bind calls the
     * constructor only after each lookup returned a view.
     */
    public final AppCompatButton submitButton;
    public final AppCompatEditText firstInput;
    public final AppCompatEditText secondInput;
    public final AppCompatEditText thirdInput;
    public final TextInputLayout firstInputLayout;
    public final TextInputLayout secondInputLayout;
    public final TextInputLayout thirdInputLayout;
    public final Toolbar toolbar;
    /**
     * Kept apart from the public fields and reached through getRoot, which narrows the ViewBinding
     * return type to LinearLayout.
     */
    private final LinearLayout rootView;

    private FormBinding(
            LinearLayout rootView,
            AppCompatButton submitButton,
            AppCompatEditText firstInput,
            AppCompatEditText secondInput,
            AppCompatEditText thirdInput,
            TextInputLayout firstInputLayout,
            TextInputLayout secondInputLayout,
            TextInputLayout thirdInputLayout,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FormBinding bind(View root) {
        // Lookup order decides which id is reported when several views are missing. The inputs are
        // checked before their layouts, so a tree lacking both secondInput and secondInputLayout
        // reports ResourceIds.secondInput, because id is overwritten only right before each
        // lookup.
        int id = ResourceIds.submitButton;
        AppCompatButton submit = ViewBindings.findChildViewById(root, id);
        if (submit != null) {
            id = ResourceIds.firstInput;
            AppCompatEditText first = ViewBindings.findChildViewById(root, id);
            if (first != null) {
                id = ResourceIds.secondInput;
                AppCompatEditText second = ViewBindings.findChildViewById(root, id);
                if (second != null) {
                    id = ResourceIds.thirdInput;
                    AppCompatEditText third = ViewBindings.findChildViewById(root, id);
                    if (third != null) {
                        id = ResourceIds.firstInputLayout;
                        TextInputLayout firstLayout = ViewBindings.findChildViewById(root, id);
                        if (firstLayout != null) {
                            id = ResourceIds.secondInputLayout;
                            TextInputLayout secondLayout = ViewBindings.findChildViewById(root, id);
                            if (secondLayout != null) {
                                id = ResourceIds.thirdInputLayout;
                                TextInputLayout thirdLayout = ViewBindings.findChildViewById(root, id);
                                if (thirdLayout != null) {
                                    id = ResourceIds.toolbar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                                    if (toolbar != null) {
                                        // Arguments are positional and follow the constructor's
                                        // parameter order: the button, the three inputs, the three
                                        // layouts, then the toolbar.
                                        return new FormBinding(
                                                (LinearLayout) root,
                                                submit,
                                                first,
                                                second,
                                                third,
                                                firstLayout,
                                                secondLayout,
                                                thirdLayout,
                                                toolbar
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view by name rather than by number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FormBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false and adding the view afterwards lets parent supply
        // layout parameters for the root while leaving the attach decision to the caller.
        View root = inflater.inflate(Layouts.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
