/*
 * Holds typed references to the views of the Layouts.buttonsList layout: a LinearLayoutCompat root
 * with two buttons and a RecyclerView. inflate builds the view tree and hands its root to bind.
 * bind looks each child up by id in a fixed order and only constructs the binding when all three
 * are present, so no public field is ever null. The fields are final, so one binding always points
 * at the views of a single tree, and getRoot returns that tree's top view for callers to place on
 * screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonsListBinding implements ViewBinding {

    private final LinearLayoutCompat root;

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public final RecyclerView list;

    private ButtonsListBinding(
            LinearLayoutCompat root,
            AppCompatButton firstButton,
            AppCompatButton secondButton,
            RecyclerView list
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.list = list;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static ButtonsListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed with attachToRoot false. The inflater can then build layout params
        // from it without adding the view, and the call returns the inflated root itself, not the
        // parent.
        View view = inflater.inflate(
                Layouts.buttonsList,
                parent,
                false
        );
        // When attachToParent is true, parent must be non-null, because addView is called on it;
        // with false, parent is never touched after inflation.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ButtonsListBinding bind(View view) {
        // One int holds whichever id is being looked up, so when a lookup returns null the throw
        // below names that id. For example, if the first button is found and the second is not, it
        // holds ResourceIds.secondButton at the throw.
        int firstButton = ResourceIds.firstButton;
        AppCompatButton firstButtonView = (AppCompatButton) ViewBindings.findChildViewById(view, firstButton);
        if (firstButtonView != null) {
            firstButton = ResourceIds.secondButton;
            AppCompatButton secondButtonView = (AppCompatButton) ViewBindings.findChildViewById(view, firstButton);
            if (secondButtonView != null) {
                firstButton = ResourceIds.buttonsList;
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, firstButton);
                if (listView != null) {
                    return new ButtonsListBinding((LinearLayoutCompat) view, firstButtonView, secondButtonView, listView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstButton)));
    }
}
