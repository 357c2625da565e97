/*
 * Binds a restaurant detail layout, whose root is itself a StateViewFlipper, to typed references
 * for its cover and avatar images, page indicator, header and content layouts, tags, close button,
 * five text views, info layout and pager. inflate builds the tree from Layouts.restaurantLayout
 * and passes it to bind. bind runs fourteen child lookups in a fixed order and builds the binding
 * only if every one succeeds. The root is exposed twice: getRoot and the stateFlipper field return
 * the same object, so switching the flipper's displayed state acts on the whole inflated layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.base.Layouts;
import app.base.ResourceIds;

import com.telvavik.yakitoriya.ui.views.RestaurantTagsView;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

public final class RestaurantBinding implements ViewBinding {

    /**
     * The same object as stateFlipper; both are set from the cast rootView.
     */
    private final StateViewFlipper root;

    /**
     * Every public field is non-null once construction succeeds, because bind returns only after
     * all its lookups pass.
     */
    public final AppCompatImageView coverImage;

    public final CircleImageView avatarImage;

    public final CircleIndicator pageIndicator;

    public final ConstraintLayout contentLayout;

    public final RelativeLayout headerLayout;

    public final RestaurantTagsView tagsView;

    public final AppCompatImageView closeImage;

    /**
     * Not looked up as a child: bind casts the root itself, so this field and getRoot share one
     * instance.
     */
    public final StateViewFlipper stateFlipper;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView priceText;

    public final AppCompatTextView ratingText;

    public final AppCompatTextView addressText;

    public final LinearLayoutCompat infoLayout;

    public final ViewPager pager;

    /**
     * Root and stateFlipper are separate parameters, but bind passes the same instance for both.
     */
    private RestaurantBinding(
            StateViewFlipper root, AppCompatImageView coverImage, CircleImageView avatarImage,
            CircleIndicator pageIndicator, ConstraintLayout contentLayout,
            RelativeLayout headerLayout, RestaurantTagsView tagsView,
            AppCompatImageView closeImage, StateViewFlipper stateFlipper,
            AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView priceText, AppCompatTextView ratingText,
            AppCompatTextView addressText, LinearLayoutCompat infoLayout,
            ViewPager pager
    ) {
        this.root = root;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.pageIndicator = pageIndicator;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.tagsView = tagsView;
        this.closeImage = closeImage;
        this.stateFlipper = stateFlipper;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.addressText = addressText;
        this.infoLayout = infoLayout;
        this.pager = pager;
    }

    @Override
    public StateViewFlipper getRoot() {
        return root;
    }

    /**
     * Inflates detached so that the inflated StateViewFlipper is returned rather than the parent.
     * It then adds the view with addView only when attachToParent is true, which requires a
     * non-null parent.
     */
    public static RestaurantBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Passing parent here lets the inflater build layout params for the root, even though the
        // root is not attached yet.
        View root = inflater.inflate(Layouts.restaurantLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is nested inside the previous success, so the chain stops at the first absent
     * view and id still holds its id. For example, if everything through tagsView is found but
     * closeImage is absent, the message names ResourceIds.closeImage and the remaining seven
     * lookups never run.
     */
    public static RestaurantBinding bind(View rootView) {
        int id;
        id = ResourceIds.coverImage;
        AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = ResourceIds.avatarImage;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = ResourceIds.pageIndicator;
                CircleIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
                if (pageIndicator != null) {
                    id = ResourceIds.contentLayout;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = ResourceIds.headerLayout;
                        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (headerLayout != null) {
                            id = ResourceIds.tagsView;
                            RestaurantTagsView tagsView = ViewBindings.findChildViewById(rootView, id);
                            if (tagsView != null) {
                                id = ResourceIds.closeImage;
                                AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
                                if (closeImage != null) {
                                    // The root is cast rather than looked up, because the child
                                    // lookups search beneath rootView. A root that is not a
                                    // StateViewFlipper throws a ClassCastException here, after
                                    // seven successful lookups and before the remaining ones.
                                    StateViewFlipper stateFlipper = (StateViewFlipper) rootView;
                                    id = ResourceIds.titleText;
                                    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = ResourceIds.subtitleText;
                                        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            id = ResourceIds.priceText;
                                            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
                                            if (priceText != null) {
                                                id = ResourceIds.ratingText;
                                                AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
                                                if (ratingText != null) {
                                                    id = ResourceIds.addressText;
                                                    AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
                                                    if (addressText != null) {
                                                        id = ResourceIds.infoLayout;
                                                        LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (infoLayout != null) {
                                                            id = ResourceIds.pager;
                                                            // pager is the last required view; the binding is
                                                            // constructed only when it is found.
                                                            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
                                                            if (pager != null) {
                                                                // The argument order must match the constructor's
                                                                // parameter order. coverImage and closeImage share a
                                                                // type, and so do the five text views, so swapping
                                                                // any of them would compile but bind the wrong
                                                                // views.
                                                                return new RestaurantBinding(
                                                                        stateFlipper,
                                                                        coverImage,
                                                                        avatarImage,
                                                                        pageIndicator,
                                                                        contentLayout,
                                                                        headerLayout,
                                                                        tagsView,
                                                                        closeImage,
                                                                        stateFlipper,
                                                                        titleText,
                                                                        subtitleText,
                                                                        priceText,
                                                                        ratingText,
                                                                        addressText,
                                                                        infoLayout,
                                                                        pager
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
        // Reached from any failed lookup; getResourceName converts the int id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
