/*
 * Wraps an inflated debug layout in typed view references. inflate builds the layout from
 * Layouts.debug, attaches it to a parent only on request, and hands the root to bind. bind looks
 * up each of the eight required children by id in a fixed order and fails on the first one that is
 * absent. Only when all eight are found does it build the binding through the private constructor,
 * after which callers reach the views through the public final fields and the root through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * Binds the debug screen: an endpoint field, the endpoint radio group, and the apply and notification buttons.
 */
public final class DebugBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts the given root to FrameLayout, so a root of any other type
     * fails there with a ClassCastException.
     */
    private final FrameLayout root;

    /**
     * Each field is set once in the constructor and never changes, and none is null on a returned
     * binding, because bind returns only after every lookup has succeeded.
     */
    public final AppCompatEditText editTextEndpoint;
    public final RadioGroup radioGroupEndpoint;
    public final AppCompatRadioButton radioStaging;
    public final AppCompatRadioButton radioDevelopment;
    public final AppCompatRadioButton radioLocal;
    public final AppCompatRadioButton radioOther;
    public final AppCompatButton buttonApply;
    public final AppCompatButton buttonNotification;

    /**
     * Private, so every instance comes from bind and is complete; the arguments follow the order
     * of the lookups in bind.
     */
    private DebugBinding(FrameLayout root, AppCompatEditText editTextEndpoint, RadioGroup radioGroupEndpoint, AppCompatRadioButton radioStaging, AppCompatRadioButton radioDevelopment, AppCompatRadioButton radioLocal, AppCompatRadioButton radioOther, AppCompatButton buttonApply, AppCompatButton buttonNotification) {
        this.root = root;
        this.editTextEndpoint = editTextEndpoint;
        this.radioGroupEndpoint = radioGroupEndpoint;
        this.radioStaging = radioStaging;
        this.radioDevelopment = radioDevelopment;
        this.radioLocal = radioLocal;
        this.radioOther = radioOther;
        this.buttonApply = buttonApply;
        this.buttonNotification = buttonNotification;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout parameters from a
     * parent.
     */
    public static DebugBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DebugBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the call returns the layout's own root and
        // the view is added by hand below; parent must be non-null whenever attachToParent is
        // true, or addView throws.
        View root = inflater.inflate(Layouts.debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DebugBinding bind(View rootView) {
        // The id of the lookup in progress, so the error names the first missing view.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below; the block's
        // only normal exit is the return at its end.
        missing: {
            id = ResourceIds.editTextEndpoint;
            AppCompatEditText editTextEndpoint = ViewBindings.findChildViewById(rootView, id);
            if (editTextEndpoint == null) {
                break missing;
            }
            id = ResourceIds.radioGroupEndpoint;
            RadioGroup radioGroupEndpoint = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupEndpoint == null) {
                break missing;
            }
            id = ResourceIds.radioStaging;
            AppCompatRadioButton radioStaging = ViewBindings.findChildViewById(rootView, id);
            if (radioStaging == null) {
                break missing;
            }
            id = ResourceIds.radioDevelopment;
            AppCompatRadioButton radioDevelopment = ViewBindings.findChildViewById(rootView, id);
            if (radioDevelopment == null) {
                break missing;
            }
            id = ResourceIds.radioLocal;
            AppCompatRadioButton radioLocal = ViewBindings.findChildViewById(rootView, id);
            if (radioLocal == null) {
                break missing;
            }
            id = ResourceIds.radioOther;
            AppCompatRadioButton radioOther = ViewBindings.findChildViewById(rootView, id);
            if (radioOther == null) {
                break missing;
            }
            id = ResourceIds.buttonApply;
            AppCompatButton buttonApply = ViewBindings.findChildViewById(rootView, id);
            if (buttonApply == null) {
                break missing;
            }
            id = ResourceIds.buttonNotification;
            AppCompatButton buttonNotification = ViewBindings.findChildViewById(rootView, id);
            if (buttonNotification == null) {
                break missing;
            }
            // Reached only when all eight views were found; the cast of the root happens last,
            // after the lookups.
            return new DebugBinding((FrameLayout) rootView, editTextEndpoint, radioGroupEndpoint, radioStaging, radioDevelopment, radioLocal, radioOther, buttonApply, buttonNotification);
        }
        // id still holds the value set before the failed lookup; for example, when buttonApply is
        // absent it names ResourceIds.buttonApply, and buttonNotification is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException whose message carries the resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
