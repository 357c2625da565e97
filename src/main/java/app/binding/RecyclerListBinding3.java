/*
 * Binds the Layouts.recyclerList3 layout: a ConstraintLayout with one button and three
 * RecyclerViews. bind finds the button and then the three lists in order. The constructor stores
 * each list twice, under firstList, secondList or thirdList and under a second field name, both
 * pointing at the same RecyclerView. Setup done through one name of a pair is therefore visible
 * through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding3 implements ViewBinding {

    private final ConstraintLayout root;

    public final AppCompatButton button;

    public final RecyclerView firstList;


    /** The name the screens use for firstList. */

    public final RecyclerView recyclerViewDates;
    public final RecyclerView secondList;

    /** The name the screens use for secondList. */
    public final RecyclerView recyclerViewHours;
    public final RecyclerView thirdList;

    /** The name the screens use for thirdList. */
    public final RecyclerView recyclerViewMinutes;
    private RecyclerListBinding3(
            ConstraintLayout root,
            AppCompatButton button,
            RecyclerView firstList,
            RecyclerView secondList,
            RecyclerView thirdList
    ) {
        this.root = root;
        this.button = button;
        this.firstList = firstList;
        // The alias reads this.firstList, so it must follow that assignment: Java rejects reading
        // a blank final field through this before it is definitely assigned. The same holds for
        // the two aliases below.
        this.recyclerViewDates = this.firstList;
        this.secondList = secondList;
        this.recyclerViewHours = this.secondList;
        this.thirdList = thirdList;
        this.recyclerViewMinutes = this.thirdList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerListBinding3 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View view = inflater.inflate(
                Layouts.recyclerList3,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecyclerListBinding3 bind(View view) {
        // The id variable steps through button, firstList, secondList and thirdList. For example,
        // with the button and first list present but secondList absent, the exception names
        // secondList.
        int button = ResourceIds.button;
        AppCompatButton buttonView = (AppCompatButton) ViewBindings.findChildViewById(view, button);
        if (buttonView != null) {
            button = ResourceIds.firstList;
            RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(view, button);
            if (firstList != null) {
                button = ResourceIds.secondList;
                RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(view, button);
                if (secondList != null) {
                    button = ResourceIds.thirdList;
                    RecyclerView thirdList = (RecyclerView) ViewBindings.findChildViewById(view, button);
                    if (thirdList != null) {
                        // The lists are passed by position. Swapping two arguments here would swap
                        // both the fields and their aliases, with no error at runtime.
                        return new RecyclerListBinding3((ConstraintLayout) view, buttonView, firstList, secondList, thirdList);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(button)));
    }
}
