/*
 * Binds the Layouts.codeInput layout, a LinearLayoutCompat holding four CodeDigitView children, to
 * the typed fields digit1 to digit4. inflate creates the tree and passes it to bind. bind finds
 * each digit by id from first to fourth and stops at the first one that is absent. Each binding
 * instance refers to the views of one tree only.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.telvavik.yakitoriya.ui.auth.enterCode.CodeDigitView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CodeInputBinding implements ViewBinding {

    private final LinearLayoutCompat root;

    public final CodeDigitView digit1;

    public final CodeDigitView digit2;

    public final CodeDigitView digit3;

    public final CodeDigitView digit4;

    private CodeInputBinding(
            LinearLayoutCompat root,
            CodeDigitView digit1,
            CodeDigitView digit2,
            CodeDigitView digit3,
            CodeDigitView digit4
    ) {
        this.root = root;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static CodeInputBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is added by hand after inflating with attachToRoot false. That way bind
        // receives the inflated root itself, which the cast to LinearLayoutCompat in bind expects;
        // inflating with attachToRoot true would return the parent instead.
        View view = inflater.inflate(
                Layouts.codeInput,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CodeInputBinding bind(View view) {
        // The id variable is overwritten before each lookup. Traced: digit1 and digit2 are found
        // and digit3 is absent, so the variable holds ResourceIds.digit3 and the exception message
        // carries that id's resource name.
        int digit1 = ResourceIds.digit1;
        CodeDigitView digit1View = (CodeDigitView) ViewBindings.findChildViewById(view, digit1);
        if (digit1View != null) {
            digit1 = ResourceIds.digit2;
            CodeDigitView digit2View = (CodeDigitView) ViewBindings.findChildViewById(view, digit1);
            if (digit2View != null) {
                digit1 = ResourceIds.digit3;
                CodeDigitView digit3View = (CodeDigitView) ViewBindings.findChildViewById(view, digit1);
                if (digit3View != null) {
                    digit1 = ResourceIds.digit4;
                    CodeDigitView digit4View = (CodeDigitView) ViewBindings.findChildViewById(view, digit1);
                    if (digit4View != null) {
                        // The root is cast only here. A root that is not a LinearLayoutCompat
                        // therefore raises ClassCastException only after all four digits were
                        // found.
                        return new CodeInputBinding(
                                (LinearLayoutCompat) view,
                                digit1View,
                                digit2View,
                                digit3View,
                                digit4View
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(digit1)));
    }
}
