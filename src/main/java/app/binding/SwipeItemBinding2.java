/*
 * Binds a swipeable row, whose root is a SwipeRevealLayout, to typed references for its icons,
 * close button, divider, content and info layouts, quantity images and texts, counter, photo,
 * action button, hint, title and footer. bind takes an already inflated root, runs sixteen child
 * lookups in a fixed order and builds the binding only if all of them succeed; there is no inflate
 * method here. Seven of the views are exposed under two field names that hold identical
 * references. The root is exposed both through getRoot and through swipeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.telvavik.yakitoriya.ui.views.AnimatedCounter;

import app.base.ResourceIds;

/**
 * Represents swipeable item layout
 */
public final class SwipeItemBinding2 implements ViewBinding {

    public final AppCompatImageView iconImage;

    /** The name the screens use for iconImage. */

    public final AppCompatImageView alarmIcon;
    public final ImageButton closeButton;
    public final View divider;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView leftImage;
    /** The name the screens use for leftImage. */
    public final AppCompatImageView minusButton;
    public final AppCompatTextView leftText;
    public final AppCompatImageView rightImage;
    /** The name the screens use for rightImage. */
    public final AppCompatImageView plusButton;
    public final AppCompatTextView rightText;
    public final AnimatedCounter counter;
    /** The name the screens use for counter. */
    public final AnimatedCounter productCount;
    public final ShapeableImageView photo;
    /** The name the screens use for photo. */
    public final ShapeableImageView productImage;
    public final AppCompatButton actionButton;
    /** The name the screens use for actionButton. */
    public final AppCompatButton replaceButton;
    public final AppCompatTextView hintText;
    /** The name the screens use for hintText. */
    public final AppCompatTextView runOut;
    /**
     * The root itself, cast rather than looked up; it is the same instance that getRoot returns.
     */
    public final SwipeRevealLayout swipeLayout;
    public final AppCompatTextView titleText;
    public final LinearLayoutCompat infoLayout;
    public final LinearLayout footerLayout;
    public final AppCompatTextView footerText;

    private final SwipeRevealLayout root;

    /**
     * Takes one parameter per distinct view, and the seven alias fields are derived inside rather
     * than passed in. bind supplies the root twice, once for root and once for swipeLayout.
     */
    private SwipeItemBinding2(
            SwipeRevealLayout root,
            AppCompatImageView iconImage,
            ImageButton closeButton,
            View divider,
            ConstraintLayout contentLayout,
            AppCompatImageView leftImage,
            AppCompatTextView leftText,
            AppCompatImageView rightImage,
            AppCompatTextView rightText,
            AnimatedCounter counter,
            ShapeableImageView photo,
            AppCompatButton actionButton,
            AppCompatTextView hintText,
            SwipeRevealLayout swipeLayout,
            AppCompatTextView titleText,
            LinearLayoutCompat infoLayout,
            LinearLayout footerLayout,
            AppCompatTextView footerText
    ) {
        this.root = root;
        this.iconImage = iconImage;
        // Each alias is copied from the field assigned on the line before, so the two names of a
        // pair can never diverge.
        this.alarmIcon = this.iconImage;
        this.closeButton = closeButton;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.leftImage = leftImage;
        this.minusButton = this.leftImage;
        this.leftText = leftText;
        this.rightImage = rightImage;
        this.plusButton = this.rightImage;
        this.rightText = rightText;
        this.counter = counter;
        this.productCount = this.counter;
        this.photo = photo;
        this.productImage = this.photo;
        this.actionButton = actionButton;
        this.replaceButton = this.actionButton;
        this.hintText = hintText;
        this.runOut = this.hintText;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    @Override
    public SwipeRevealLayout getRoot() {
        return root;
    }

    /**
     * Nests each lookup inside the previous success, so the first absent view stops the chain and
     * id still holds its id. For example, if everything through counter is found but photo is
     * missing, the message names ResourceIds.photo and the six later lookups never run.
     */
    public static SwipeItemBinding2 bind(View rootView) {
        int id;
        id = ResourceIds.iconImage;
        // Each findChildViewById call takes its target type from the assignment. A view with the
        // right id but another type therefore fails with a ClassCastException rather than
        // returning null.
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ResourceIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = ResourceIds.divider;
                // divider is bound as a plain View, so any view type with ResourceIds.divider
                // satisfies the check; only its presence is required.
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    // contentLayout comes from ResourceIds.itemContentLayout, so it is a child
                    // container, distinct from the root swipeLayout.
                    id = ResourceIds.itemContentLayout;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = ResourceIds.leftImage;
                        AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
                        if (leftImage != null) {
                            // leftText is looked up under ResourceIds.primaryText.
                            id = ResourceIds.primaryText;
                            AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
                            if (leftText != null) {
                                id = ResourceIds.rightImage;
                                AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
                                if (rightImage != null) {
                                    id = ResourceIds.rightText;
                                    AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
                                    if (rightText != null) {
                                        id = ResourceIds.counter;
                                        AnimatedCounter counter = ViewBindings.findChildViewById(rootView, id);
                                        if (counter != null) {
                                            id = ResourceIds.photo;
                                            ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
                                            if (photo != null) {
                                                // The action button is found under
                                                // ResourceIds.itemActionButton.
                                                id = ResourceIds.itemActionButton;
                                                AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                                if (actionButton != null) {
                                                    id = ResourceIds.hintText;
                                                    AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                    if (hintText != null) {
                                                        // Cast after twelve lookups have passed. A root that
                                                        // is not a SwipeRevealLayout throws a
                                                        // ClassCastException here instead of the
                                                        // missing-view exception.
                                                        SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;
                                                        // titleText comes from ResourceIds.descriptionText.
                                                        id = ResourceIds.descriptionText;
                                                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleText != null) {
                                                            // infoLayout comes from ResourceIds.itemInfoLayout.
                                                            id = ResourceIds.itemInfoLayout;
                                                            LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (infoLayout != null) {
                                                                id = ResourceIds.footerLayout;
                                                                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (footerLayout != null) {
                                                                    id = ResourceIds.footerText;
                                                                    AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (footerText != null) {
                                                                        // The argument order must follow the constructor.
                                                                        // Three parameters are AppCompatImageView and five
                                                                        // are AppCompatTextView, so a swapped pair would
                                                                        // compile and bind the wrong views.
                                                                        return new SwipeItemBinding2(
                                                                                swipeLayout,
                                                                                iconImage,
                                                                                closeButton,
                                                                                divider,
                                                                                contentLayout,
                                                                                leftImage,
                                                                                leftText,
                                                                                rightImage,
                                                                                rightText,
                                                                                counter,
                                                                                photo,
                                                                                actionButton,
                                                                                hintText,
                                                                                swipeLayout,
                                                                                titleText,
                                                                                infoLayout,
                                                                                footerLayout,
                                                                                footerText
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
                    }
                }
            }
        }
        // getResourceName turns the failed id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
