/*
 * Binds a layout whose root is a StateViewFlipper holding six images, an action button, a search
 * input, two frames and two included sub-layouts. Each included sub-layout is bound by
 * InfoCardBinding. bind walks the required ids in a fixed order, nesting deeper after each
 * successful lookup, and the first null lookup ends the walk with that id in the exception
 * message. The two included views are located like the others, then passed to InfoCardBinding.bind
 * so their own children are resolved under them. inflate inflates Layouts.gridState, optionally
 * attaches it, and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;

/** Layout rooted in a state flipper with images, an input, two frames and two included layouts. */
public final class GridStateBinding implements ViewBinding {

    /**
     * Same object as the private stateFlipper field, because bind casts the one root view and
     * passes it for both. rootFlipper is therefore a public handle to the root that getRoot also
     * returns.
     */
    public final StateViewFlipper rootFlipper;
    public final AppCompatImageView image1;
    public final AppCompatImageView image2;
    public final AppCompatImageView image3;
    public final AppCompatImageView image4;
    public final AppCompatImageView image5;
    public final AppCompatImageView image6;
    public final AppCompatButton actionButton;
    public final AppCompatEditText searchInput;
    /**
     * Nested bindings built from the included views; their inner views are reached through these
     * rather than through fields of this class.
     */
    public final InfoCardBinding includedOne;
    public final InfoCardBinding includedTwo;
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    /**
     * Backs getRoot and is set from the constructor's first parameter.
     */
    private final StateViewFlipper stateFlipper;

    /**
     * Parameter order differs from field declaration order: the frames come before the included
     * bindings and rootFlipper is last, so calls must follow this list, not the field list.
     */
    private GridStateBinding(
            StateViewFlipper stateFlipper,
            AppCompatImageView image1,
            AppCompatImageView image2,
            AppCompatImageView image3,
            AppCompatImageView image4,
            AppCompatImageView image5,
            AppCompatImageView image6,
            AppCompatButton actionButton,
            AppCompatEditText searchInput,
            FrameLayout frame1,
            FrameLayout frame2,
            InfoCardBinding includedOne,
            InfoCardBinding includedTwo,
            StateViewFlipper rootFlipper
    ) {
        this.stateFlipper = stateFlipper;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.actionButton = actionButton;
        this.searchInput = searchInput;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.includedOne = includedOne;
        this.includedTwo = includedTwo;
        this.rootFlipper = rootFlipper;
    }

    @Override
    public StateViewFlipper getRoot() {
        return stateFlipper;
    }

    public static GridStateBinding bind(View root) {
        // Each id assignment comes right before its lookup, which keeps id equal to the view that
        // failed when the chain falls through. For instance, with image1 to image5 present and
        // image6 absent, the message names ResourceIds.image6.
        int id = ResourceIds.image1;
        AppCompatImageView image1 = ViewBindings.findChildViewById(root, id);
        if (image1 != null) {
            id = ResourceIds.image2;
            AppCompatImageView image2 = ViewBindings.findChildViewById(root, id);
            if (image2 != null) {
                id = ResourceIds.image3;
                AppCompatImageView image3 = ViewBindings.findChildViewById(root, id);
                if (image3 != null) {
                    id = ResourceIds.image4;
                    AppCompatImageView image4 = ViewBindings.findChildViewById(root, id);
                    if (image4 != null) {
                        id = ResourceIds.image5;
                        AppCompatImageView image5 = ViewBindings.findChildViewById(root, id);
                        if (image5 != null) {
                            id = ResourceIds.image6;
                            AppCompatImageView image6 = ViewBindings.findChildViewById(root, id);
                            if (image6 != null) {
                                id = ResourceIds.actionButton;
                                AppCompatButton action = ViewBindings.findChildViewById(root, id);
                                if (action != null) {
                                    id = ResourceIds.searchInput;
                                    AppCompatEditText search = ViewBindings.findChildViewById(root, id);
                                    if (search != null) {
                                        id = ResourceIds.frame1;
                                        FrameLayout frame1 = ViewBindings.findChildViewById(root, id);
                                        if (frame1 != null) {
                                            id = ResourceIds.frame2;
                                            FrameLayout frame2 = ViewBindings.findChildViewById(root, id);
                                            if (frame2 != null) {
                                                id = ResourceIds.includedOne;
                                                // Found as a plain View and handed to
                                                // InfoCardBinding.bind, which resolves the included
                                                // layout's views; includedTwo is searched only after
                                                // this bind returns.
                                                View includedOneView = ViewBindings.findChildViewById(root, id);
                                                if (includedOneView != null) {
                                                    InfoCardBinding includedOne =
                                                            InfoCardBinding.bind(includedOneView);

                                                    id = ResourceIds.includedTwo;
                                                    View includedTwoView =
                                                            ViewBindings.findChildViewById(root, id);
                                                    if (includedTwoView != null) {
                                                        InfoCardBinding includedTwo =
                                                                InfoCardBinding.bind(includedTwoView);
                                                        // root is cast here and again in the constructor
                                                        // call, and both casts yield the same object. Either
                                                        // cast fails with ClassCastException if root is not
                                                        // a StateViewFlipper, but only after every child
                                                        // lookup has succeeded.
                                                        StateViewFlipper rootFlipper =
                                                                (StateViewFlipper) root;

                                                        // Arguments match the constructor's order: root
                                                        // first, then the images, button, input, frames and
                                                        // included bindings, with rootFlipper last.
                                                        return new GridStateBinding(
                                                                (StateViewFlipper) root,
                                                                image1,
                                                                image2,
                                                                image3,
                                                                image4,
                                                                image5,
                                                                image6,
                                                                action,
                                                                search,
                                                                frame1,
                                                                frame2,
                                                                includedOne,
                                                                includedTwo,
                                                                rootFlipper
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only by falling out of the nested ifs after a null lookup, so the id at that
        // moment is the missing one.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GridStateBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToParent false lets it shape the root's layout parameters. The
        // view is added to parent only when attachToParent is true, and bind runs in both cases.
        View root = inflater.inflate(Layouts.gridState, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
