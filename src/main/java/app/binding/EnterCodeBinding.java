/*
 * Binds a layout whose root is a StateViewFlipper, giving typed references to a button, a
 * CodeView, a progress bar, four text views and a toolbar. inflate builds the tree from
 * Layouts.ENTER_CODE and passes the root to bind. bind checks eight children by id in order and
 * throws NullPointerException naming the first one missing. The flipper field and getRoot return
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.auth.enterCode.CodeView;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

public final class EnterCodeBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final StateViewFlipper root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final CodeView codeView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled in bind by casting rootView, not by a lookup, so it is always the root itself.
     */
    @NonNull
    public final StateViewFlipper flipper;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Several parameters share a type: two StateViewFlipper and four AppCompatTextView. A swapped
     * argument in bind would still compile, so the order is kept only by that call.
     */
    private EnterCodeBinding(@NonNull StateViewFlipper rootView, @NonNull AppCompatButton button,
                             @NonNull CodeView codeView, @NonNull ProgressBar progressBar,
                             @NonNull StateViewFlipper flipper, @NonNull AppCompatTextView firstText,
                             @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
                             @NonNull AppCompatTextView fourthText, @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.button = button;
        this.codeView = codeView;
        this.progressBar = progressBar;
        this.flipper = flipper;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public StateViewFlipper getRoot() {
        return root;
    }

    @NonNull
    public static EnterCodeBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so on failure it holds the id that was not found.
        int id;
        missingId: {
            id = ResourceIds.enterCodeButton;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = ResourceIds.codeView;
            CodeView codeView = (CodeView) ViewBindings.findChildViewById(rootView, id);
            if (codeView == null) {
                break missingId;
            }
            // A view found under this id that is not a ProgressBar would throw ClassCastException
            // rather than take the missing-view path.
            id = ResourceIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Casting the root here means a wrong root type is reported as ClassCastException only
            // if the button, code view and progress bar were all found first.
            StateViewFlipper flipper = (StateViewFlipper) rootView;
            id = ResourceIds.enterCodeFirstText;
            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = ResourceIds.enterCodeSecondText;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = ResourceIds.enterCodeThirdText;
            AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }
            id = ResourceIds.enterCodeFourthText;
            AppCompatTextView fourthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }
            // The toolbar is searched for beneath rootView like the other views, so it must sit
            // inside this layout.
            id = ResourceIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast a second time here; the result is the same object already stored in
            // flipper.
            return new EnterCodeBinding((StateViewFlipper) rootView, button, codeView, progressBar, flipper,
                    firstText, secondText, thirdText, fourthText, toolbar);
        }
        // Example: if only enterCodeThirdText is missing, the lookups before it succeed and the
        // message names enterCodeThirdText.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static EnterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Attaches the inflated view only on request; attachToParent true needs a non-null parent.
        View root = inflater.inflate(Layouts.ENTER_CODE, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
