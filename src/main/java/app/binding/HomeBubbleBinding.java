/*
 * Binds the home bubble layout: a FrameLayout root with several images, a label, two
 * HomeAnimationBubble views, a content ConstraintLayout, a footer, and a header whose own children
 * are bound through BubbleHeaderBinding. inflate creates the tree and hands its root to bind. bind
 * resolves each child by id in a set order and binds the header's sub-views before moving on. A
 * missing direct child ends in this class's exception, while a missing header child ends in
 * BubbleHeaderBinding's exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.catalog.HomeAnimationBubble;

import app.base.Layouts;
import app.base.ResourceIds;

public final class HomeBubbleBinding implements ViewBinding {
    private final FrameLayout root;
    public final AppCompatImageView image;
    /**
     * This field holds a nested binding rather than a view; the header view itself is reached
     * through header.getRoot().
     */
    public final BubbleHeaderBinding header;
    public final AppCompatImageView badge;
    public final AppCompatTextView label;
    public final HomeAnimationBubble bubble;
    public final AppCompatImageView arrow;
    public final ConstraintLayout content;
    public final AppCompatImageView thumbnail;
    public final HomeAnimationBubble bubbleSecondary;
    public final FrameLayout footer;

    /**
     * Several parameters share a type, such as the four image views and the two bubbles, so
     * swapping two of them compiles but wires the wrong view. Keep calls in this parameter order,
     * which places bubbleSecondary before thumbnail, unlike the fields.
     */
    private HomeBubbleBinding(
            final FrameLayout root,
            final AppCompatImageView image,
            final BubbleHeaderBinding header,
            final AppCompatImageView badge,
            final AppCompatTextView label,
            final HomeAnimationBubble bubble,
            final AppCompatImageView arrow,
            final ConstraintLayout content,
            final HomeAnimationBubble bubbleSecondary,
            final AppCompatImageView thumbnail,
            final FrameLayout footer
            ) {
        this.root = root;
        this.image = image;
        this.header = header;
        this.badge = badge;
        this.label = label;
        this.bubble = bubble;
        this.arrow = arrow;
        this.content = content;
        this.bubbleSecondary = bubbleSecondary;
        this.thumbnail = thumbnail;
        this.footer = footer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeBubbleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passing parent with attachToRoot false gives the root layout params from the parent
        // without adding it; the explicit addView below does the attaching. An attachToParent
        // value of true requires a non-null parent.
        View root = inflater.inflate(Layouts.homeBubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBubbleBinding bind(@NonNull View root) {
        final AppCompatImageView image;
        final AppCompatImageView badge;
        final AppCompatTextView label;
        final HomeAnimationBubble bubble;
        final AppCompatImageView arrow;
        final ConstraintLayout content;
        final HomeAnimationBubble bubbleSecondary;
        final AppCompatImageView thumbnail;
        final FrameLayout footer;
        // header is held as a plain View because it is only used to build the nested header
        // binding, which casts it to ConstraintLayout itself.
        final View header;
        int __id;
        __missing: {
            __id = ResourceIds.homeImage;
            image = ViewBindings.findChildViewById(root, __id);
            if (image == null) {
                break __missing;
            }
            __id = ResourceIds.homeHeader;
            header = ViewBindings.findChildViewById(root, __id);
            if (header == null) {
                break __missing;
            }
            // This call runs before badge is looked up. If one of the header's four children is
            // absent, it throws its own NullPointerException naming that child, and none of the
            // lookups below run. A header that is not a ConstraintLayout throws ClassCastException
            // here.
            BubbleHeaderBinding headerBinding = BubbleHeaderBinding.bind(header);
            __id = ResourceIds.homeBadge;
            badge = ViewBindings.findChildViewById(root, __id);
            if (badge == null) {
                break __missing;
            }
            __id = ResourceIds.homeLabel;
            label = ViewBindings.findChildViewById(root, __id);
            if (label == null) {
                break __missing;
            }
            __id = ResourceIds.homeBubble;
            bubble = ViewBindings.findChildViewById(root, __id);
            if (bubble == null) {
                break __missing;
            }
            __id = ResourceIds.homeArrow;
            arrow = ViewBindings.findChildViewById(root, __id);
            if (arrow == null) {
                break __missing;
            }
            __id = ResourceIds.homeContent;
            content = ViewBindings.findChildViewById(root, __id);
            if (content == null) {
                break __missing;
            }
            __id = ResourceIds.homeBubbleSecondary;
            bubbleSecondary = ViewBindings.findChildViewById(root, __id);
            if (bubbleSecondary == null) {
                break __missing;
            }
            __id = ResourceIds.homeThumbnail;
            thumbnail = ViewBindings.findChildViewById(root, __id);
            if (thumbnail == null) {
                break __missing;
            }
            __id = ResourceIds.homeFooter;
            footer = ViewBindings.findChildViewById(root, __id);
            if (footer == null) {
                break __missing;
            }
            // headerBinding is passed rather than the header view, so callers get typed access to
            // the header's children.
            return new HomeBubbleBinding((FrameLayout) root, image, headerBinding, badge, label, bubble, arrow, content, bubbleSecondary, thumbnail, footer);
        }
        // Reached only when a required child view is missing.
        String __missingId = root.getResources().getResourceName(__id);
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }
}
