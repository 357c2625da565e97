/*
 * Holds a SwipeRevealLayout root with a title text, an image button and a linear content layout.
 * bind finds the three children by id and either builds the holder or throws naming the first
 * missing one. inflate builds the tree and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeRevealItemBinding implements ViewBinding {
    private final SwipeRevealLayout rootView;
    public final AppCompatTextView titleText;
    public final ImageButton actionButton;
    /**
     * Same object as the root, because bind passes the root view for both this field and rootView.
     */
    public final SwipeRevealLayout swipeLayout;
    public final LinearLayout contentLayout;

    private SwipeRevealItemBinding(SwipeRevealLayout rootView, AppCompatTextView titleText, ImageButton actionButton, SwipeRevealLayout swipeLayout, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.swipeLayout = swipeLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    public SwipeRevealLayout getRoot() {
        return this.rootView;
    }

    public static SwipeRevealItemBinding bind(View view) {
        AppCompatTextView title;
        ImageButton action = null;
        LinearLayout content;
        // The chain stops at the first null. action starts as null because the error branch reads
        // it when the title lookup fails.
        if ((title = (AppCompatTextView) ViewBindings.findChildViewById(view, ResourceIds.swipeTitleText)) != null &&
                (action = (ImageButton) ViewBindings.findChildViewById(view, ResourceIds.swipeActionButton)) != null &&
                (content = (LinearLayout) ViewBindings.findChildViewById(view, ResourceIds.swipeContentLayout)) != null) {
            return new SwipeRevealItemBinding((SwipeRevealLayout) view, title, action, (SwipeRevealLayout) view, content);
        }
        // For example, a found title with a missing button gives swipeActionButton. The content
        // layout is named only when the first two views exist.
        int missingId = title == null ? ResourceIds.swipeTitleText : action == null ? ResourceIds.swipeActionButton : ResourceIds.swipeContentLayout;
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    public static SwipeRevealItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached, so parent only supplies layout params. attach true needs a non-null
        // parent.
        View view = inflater.inflate(Layouts.swipeRevealItem, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
