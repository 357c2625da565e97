/*
 * Binds a layout with a FrameLayout root that contains a button, an edit text, four text views, a
 * ScrollView and a toolbar. bind looks up eight children by id, one after another, and on the
 * first absent one throws NullPointerException carrying that id's resource name. inflate produces
 * the tree from Layouts.FORM_SCROLL and routes it through bind. The root itself is only cast,
 * never looked up, so it must be a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScrollBinding implements ViewBinding {
    /**
     * Set from the cast in bind, which runs only after all eight lookups succeed.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Found by id like the other children, so it is a descendant of the root and not the root
     * itself.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Four AppCompatTextView parameters share a type, so only the call in bind keeps textView,
     * firstText, secondText and thirdText in their right places.
     */
    private FormScrollBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton button,
                              @NonNull AppCompatEditText editText, @NonNull AppCompatTextView textView,
                              @NonNull ScrollView scrollView, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
                              @NonNull AppCompatTextView thirdText, @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.button = button;
        this.editText = editText;
        this.textView = textView;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormScrollBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, so the exception can name the one that failed.
        int id;
        missingId: {
            id = ResourceIds.formButton;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The view under this id must be an AppCompatEditText or a subclass of it; otherwise
            // the cast throws ClassCastException.
            id = ResourceIds.formEditText;
            AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ResourceIds.formText;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = ResourceIds.formScrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.formFirstText;
            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.formSecondText;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIds.formThirdText;
            AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // ResourceIds.toolbar is the same id that EnterCodeBinding and
            // LinearRecyclerToolbarBinding look up. Each search is limited to its own rootView, so
            // the shared id does not clash.
            id = ResourceIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A non-FrameLayout root throws ClassCastException here, after every child has been
            // found.
            return new FormScrollBinding((FrameLayout) rootView, button, editText, textView,
                    scrollView, firstText, secondText, thirdText, toolbar);
        }
        // Example: a layout without formScrollView passes the first three lookups and then fails
        // with a message naming formScrollView.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FormScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated unattached so that bind receives the layout's root; it is added to parent only
        // when attachToParent is true.
        View root = inflater.inflate(Layouts.FORM_SCROLL, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
