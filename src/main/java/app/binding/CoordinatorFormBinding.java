/*
 * Holds a CoordinatorLayout root and fourteen required descendant views, among them six edit
 * texts, two text input layouts, a floating action button and several container layouts. inflate
 * builds the tree and hands it to bind. bind looks the descendants up in a fixed order and either
 * returns the holder or throws NullPointerException naming the first one it could not find. The
 * fields are public and final, so callers read the views directly and never replace them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. getRoot returns the same
 * CoordinatorLayout that was passed to bind.
 */
public final class CoordinatorFormBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppCompatEditText editText1;
    public final AppCompatEditText editText2;
    public final AppCompatEditText editText3;
    public final AppCompatEditText editText4;
    public final AppCompatEditText editText5;
    public final AppCompatEditText editText6;
    public final FloatingActionButton fab;
    public final TextInputLayout inputLayout1;
    public final FrameLayout frameLayout1;
    public final FrameLayout frameLayout2;
    public final LinearLayoutCompat linearLayout;
    public final ConstraintLayout constraintLayout;
    public final NestedScrollView scrollView;
    public final TextInputLayout inputLayout2;

    /**
     * Stores the views exactly as bind found them. bind passes them in lookup order, and several
     * parameters share a type, so swapped arguments of the same type would still compile but bind
     * the wrong view.
     */
    private CoordinatorFormBinding(CoordinatorLayout rootView, AppCompatEditText editText1, AppCompatEditText editText2,
                                   AppCompatEditText editText3, AppCompatEditText editText4, AppCompatEditText editText5,
                                   AppCompatEditText editText6, FloatingActionButton fab, TextInputLayout inputLayout1,
                                   FrameLayout frameLayout1, FrameLayout frameLayout2, LinearLayoutCompat linearLayout,
                                   ConstraintLayout constraintLayout, NestedScrollView scrollView, TextInputLayout inputLayout2) {
        this.rootView = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.fab = fab;
        this.inputLayout1 = inputLayout1;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.scrollView = scrollView;
        this.inputLayout2 = inputLayout2;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in the order listed and stop at the first null. edit1 is always assigned because
     * its lookup always runs, and input2 is never read outside the success branch, so neither
     * needs an initial value. The others start as null because the error branch reads them even
     * when their lookup never ran.
     */
    public static CoordinatorFormBinding bind(View view) {
        AppCompatEditText edit1;
        AppCompatEditText edit2 = null;
        AppCompatEditText edit3 = null;
        AppCompatEditText edit4 = null;
        AppCompatEditText edit5 = null;
        AppCompatEditText edit6 = null;
        FloatingActionButton fab = null;
        TextInputLayout input1 = null;
        FrameLayout frame1 = null;
        FrameLayout frame2 = null;
        LinearLayoutCompat linear = null;
        ConstraintLayout constraint = null;
        NestedScrollView scroll = null;
        TextInputLayout input2;
        // Each cast assumes the id resolves to that widget type. A view of another type under the
        // id throws ClassCastException rather than the missing-view error.
        if ((edit1 = (AppCompatEditText) ViewBindings.findChildViewById(view, ResourceIds.coordinatorEditText1)) != null &&
                (edit2 = (AppCompatEditText) ViewBindings.findChildViewById(view, ResourceIds.coordinatorEditText2)) != null &&
                (edit3 = (AppCompatEditText) ViewBindings.findChildViewById(view, ResourceIds.coordinatorEditText3)) != null &&
                (edit4 = (AppCompatEditText) ViewBindings.findChildViewById(view, ResourceIds.coordinatorEditText4)) != null &&
                (edit5 = (AppCompatEditText) ViewBindings.findChildViewById(view, ResourceIds.coordinatorEditText5)) != null &&
                (edit6 = (AppCompatEditText) ViewBindings.findChildViewById(view, ResourceIds.coordinatorEditText6)) != null &&
                (fab = (FloatingActionButton) ViewBindings.findChildViewById(view, ResourceIds.coordinatorFab)) != null &&
                (input1 = (TextInputLayout) ViewBindings.findChildViewById(view, ResourceIds.coordinatorInputLayout1)) != null &&
                (frame1 = (FrameLayout) ViewBindings.findChildViewById(view, ResourceIds.coordinatorFrameLayout1)) != null &&
                (frame2 = (FrameLayout) ViewBindings.findChildViewById(view, ResourceIds.coordinatorFrameLayout2)) != null &&
                (linear = (LinearLayoutCompat) ViewBindings.findChildViewById(view, ResourceIds.coordinatorLinearLayout)) != null &&
                (constraint = (ConstraintLayout) ViewBindings.findChildViewById(view, ResourceIds.coordinatorConstraintLayout)) != null &&
                (scroll = (NestedScrollView) ViewBindings.findChildViewById(view, ResourceIds.coordinatorScrollView)) != null &&
                (input2 = (TextInputLayout) ViewBindings.findChildViewById(view, ResourceIds.coordinatorInputLayout2)) != null) {
            // The cast requires the passed root itself to be a CoordinatorLayout.
            return new CoordinatorFormBinding((CoordinatorLayout) view, edit1, edit2, edit3, edit4, edit5, edit6, fab,
                    input1, frame1, frame2, linear, constraint, scroll, input2);
        }
        // Picks the first null in lookup order, which is the view that ended the chain. For
        // example, if the first four edit texts are found and the fifth is not, edit5 and every
        // later local stay null, so the chain yields coordinatorEditText5. If all thirteen earlier
        // views were found, the only one left is coordinatorInputLayout2.
        int missing = edit1 == null ? ResourceIds.coordinatorEditText1
                : (edit2 == null ? ResourceIds.coordinatorEditText2
                : (edit3 == null ? ResourceIds.coordinatorEditText3
                : (edit4 == null ? ResourceIds.coordinatorEditText4
                : (edit5 == null ? ResourceIds.coordinatorEditText5
                : (edit6 == null ? ResourceIds.coordinatorEditText6
                : (fab == null ? ResourceIds.coordinatorFab
                : (input1 == null ? ResourceIds.coordinatorInputLayout1
                : (frame1 == null ? ResourceIds.coordinatorFrameLayout1
                : (frame2 == null ? ResourceIds.coordinatorFrameLayout2
                : (linear == null ? ResourceIds.coordinatorLinearLayout
                : (constraint == null ? ResourceIds.coordinatorConstraintLayout
                : (scroll == null ? ResourceIds.coordinatorScrollView : ResourceIds.coordinatorInputLayout2))))))))))));
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
    }

    /**
     * Inflates without attaching, so parent only supplies layout params. It adds the view when
     * attach is true, which then requires a non-null parent, and then binds it. A missing view
     * therefore throws after the view may already sit in parent.
     */
    public static CoordinatorFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(Layouts.coordinatorForm, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
