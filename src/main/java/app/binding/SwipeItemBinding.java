/*
 * Binds a swipeable item whose root is a SwipeRevealLayout containing a delete button, an item
 * image, title and subtitle texts, a content ConstraintLayout and an action LinearLayout. bind
 * checks these ids in a fixed order and casts the root to SwipeRevealLayout midway. It passes that
 * same root object as both the private root and the public swipeContent field. A null lookup ends
 * the chain with a NullPointerException naming that id. inflate inflates Layouts.swipeItem,
 * attaches it on request, then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import app.base.Layouts;
import app.base.ResourceIds;

/** Swipe-to-action item layout binding. */
public final class SwipeItemBinding implements ViewBinding {

    public final AppCompatImageView image;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout contentLayout;
    public final LinearLayout actionLayout;
    public final ImageButton deleteButton;
    /**
     * Refers to the same object as rootView, since bind supplies the cast root for both; it is a
     * public handle to the root alongside getRoot.
     */
    public final SwipeRevealLayout swipeContent;
    private final SwipeRevealLayout rootView;

    /**
     * Parameters are positional, and their order (root, deleteButton, image, swipeContent, texts,
     * layouts) differs from the field order, so the call in bind must follow this list.
     */
    private SwipeItemBinding(
            SwipeRevealLayout rootView,
            ImageButton deleteButton,
            AppCompatImageView image,
            SwipeRevealLayout swipeContent,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            ConstraintLayout contentLayout,
            LinearLayout actionLayout
    ) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.image = image;
        this.swipeContent = swipeContent;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
    }

    @Override
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    public static SwipeItemBinding bind(View root) {
        int id = ResourceIds.deleteButton;
        ImageButton deleteButton = ViewBindings.findChildViewById(root, id);
        if (deleteButton != null) {
            id = ResourceIds.itemImage;
            AppCompatImageView image = ViewBindings.findChildViewById(root, id);
            if (image != null) {
                // The cast sits between the image and title lookups. A missing delete button or
                // image is still reported by id. A root of another type that has both views then
                // fails here with ClassCastException, before the title and layouts are searched.
                SwipeRevealLayout swipeContent = (SwipeRevealLayout) root;
                id = ResourceIds.itemTitle;
                AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
                if (titleText != null) {
                    id = ResourceIds.itemSubtitle;
                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
                    if (subtitleText != null) {
                        id = ResourceIds.contentLayout;
                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
                        if (contentLayout != null) {
                            id = ResourceIds.actionLayout;
                            LinearLayout actionLayout = ViewBindings.findChildViewById(root, id);
                            if (actionLayout != null) {
                                // swipeContent is passed twice, filling both rootView and the
                                // swipeContent field.
                                return new SwipeItemBinding(
                                        swipeContent,
                                        deleteButton,
                                        image,
                                        swipeContent,
                                        titleText,
                                        subtitleText,
                                        contentLayout,
                                        actionLayout
                                );
                            }
                        }
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SwipeItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(Layouts.swipeItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
