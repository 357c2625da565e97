/*
 * Binds a detail screen whose root is a StateViewFlipper holding a coordinator layout with a
 * collapsing app bar, an image, a pager with a circle indicator, tabs, three lists, a
 * minimum-delivery-price view and an included header. bind performs fifteen lookups in a fixed
 * order, each nested in the previous one, and fails on the first one missing. The header is bound
 * through BubbleHeaderBinding.bind as soon as its child is found. The root is cast near the end
 * and passed twice, becoming both rootView and stateFlipper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.base.Layouts;
import app.base.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvavik.yakitoriya.ui.mindeliveryprice.MinDeliveryPriceView;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import me.relex.circleindicator.CircleIndicator3;

public final class ShopDetailsBinding implements ViewBinding {
    /**
     * Nested binding built by BubbleHeaderBinding.bind from the view found under
     * ResourceIds.header.
     */
    public final BubbleHeaderBinding header;
    public final CircleIndicator3 pageIndicator;
    public final ViewPager2 pagerLayout;
    /**
     * Same object as stateFlipper, because the root itself is the flipper.
     */
    private final StateViewFlipper rootView;
    public final StateViewFlipper stateFlipper;
    public final LinearLayoutCompat tabsLayout;
    public final AppBarLayout appBarLayout;
    public final AppCompatImageView shopImage;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayoutCompat detailsLayout;
    public final MinDeliveryPriceView minDeliveryPriceView;
    /**
     * The three lists differ only by their IDs firstList, secondList and thirdList; nothing in
     * this class sets their adapters or content.
     */
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final Toolbar toolbar;
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Takes seventeen arguments in an order unlike the field order; rootView and stateFlipper
     * receive the same object from bind, so keep both positions in step if the signature changes.
     */
    private ShopDetailsBinding(StateViewFlipper rootView, CircleIndicator3 pageIndicator, ViewPager2 pagerLayout, BubbleHeaderBinding header, LinearLayoutCompat tabsLayout, AppBarLayout appBarLayout, AppCompatImageView shopImage, CollapsingToolbarLayout collapsingToolbarLayout, ConstraintLayout contentLayout, LinearLayoutCompat detailsLayout, MinDeliveryPriceView minDeliveryPriceView, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, Toolbar toolbar, StateViewFlipper stateFlipper, CoordinatorLayout coordinatorLayout) {
        this.rootView = rootView;
        this.pageIndicator = pageIndicator;
        this.pagerLayout = pagerLayout;
        this.header = header;
        this.tabsLayout = tabsLayout;
        this.appBarLayout = appBarLayout;
        this.shopImage = shopImage;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.contentLayout = contentLayout;
        this.detailsLayout = detailsLayout;
        this.minDeliveryPriceView = minDeliveryPriceView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.toolbar = toolbar;
        this.stateFlipper = stateFlipper;
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * Each lookup sets i before searching, so when any check fails i still holds that child's ID
     * for the exception at the end. For example, if pageIndicator, pagerLayout and header are
     * found but tabsLayout is not, the message names tabsLayout.
     */
    public static ShopDetailsBinding bind(View view) {
        int i = ResourceIds.pageIndicator;
        CircleIndicator3 pageIndicator = (CircleIndicator3) ViewBindings.findChildViewById(view, i);
        if (pageIndicator != null) {
            i = ResourceIds.pagerLayout;
            ViewPager2 pagerLayout = (ViewPager2) ViewBindings.findChildViewById(view, i);
            if (pagerLayout != null) {
                i = ResourceIds.header;
                // The header is found as a plain View, because what is kept is the nested binding
                // built from it rather than the view.
                View headerView = ViewBindings.findChildViewById(view, i);
                if (headerView != null) {
                    // Bound before tabsLayout and the rest are checked, so this nested bind has
                    // already run even if a later lookup fails.
                    BubbleHeaderBinding header = BubbleHeaderBinding.bind(headerView);
                    i = ResourceIds.tabsLayout;
                    LinearLayoutCompat tabsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                    if (tabsLayout != null) {
                        i = ResourceIds.appBarLayout;
                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
                        if (appBarLayout != null) {
                            i = ResourceIds.shopImage;
                            AppCompatImageView shopImage = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (shopImage != null) {
                                i = ResourceIds.collapsingToolbarLayout;
                                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
                                if (collapsingToolbarLayout != null) {
                                    i = ResourceIds.contentLayout;
                                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (contentLayout != null) {
                                        i = ResourceIds.detailsLayout;
                                        LinearLayoutCompat detailsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                                        if (detailsLayout != null) {
                                            i = ResourceIds.minDeliveryPriceView;
                                            // If the child under this ID is of another class, the
                                            // cast to the custom MinDeliveryPriceView type fails
                                            // with ClassCastException.
                                            MinDeliveryPriceView minDeliveryPriceView = (MinDeliveryPriceView) ViewBindings.findChildViewById(view, i);
                                            if (minDeliveryPriceView != null) {
                                                i = ResourceIds.firstList;
                                                RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                if (firstList != null) {
                                                    i = ResourceIds.secondList;
                                                    RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                    if (secondList != null) {
                                                        i = ResourceIds.thirdList;
                                                        RecyclerView thirdList = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                        if (thirdList != null) {
                                                            i = ResourceIds.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                            if (toolbar != null) {
                                                                // The root is cast only after the first fourteen
                                                                // lookups succeed, so a root of another type shows
                                                                // up as ClassCastException only when everything
                                                                // before it is present.
                                                                StateViewFlipper stateViewFlipper = (StateViewFlipper) view;
                                                                i = ResourceIds.coordinatorLayout;
                                                                // Last lookup; like every other child,
                                                                // coordinatorLayout is searched for inside the
                                                                // flipper root.
                                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, i);
                                                                if (coordinatorLayout != null) {
                                                                    // stateViewFlipper is passed twice, first as
                                                                    // rootView and again as stateFlipper.
                                                                    return new ShopDetailsBinding(stateViewFlipper, pageIndicator, pagerLayout, header, tabsLayout, appBarLayout, shopImage, collapsingToolbarLayout, contentLayout, detailsLayout, minDeliveryPriceView, firstList, secondList, thirdList, toolbar, stateViewFlipper, coordinatorLayout);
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
        // Reached from any of the fifteen failed checks; getResourceName turns the int ID in i
        // into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflating with attachToRoot false keeps viewGroup's layout params available; addView
     * attaches only when z is true, and with z true viewGroup must not be null.
     */
    public static ShopDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layouts.shopDetails, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public StateViewFlipper getRoot() {
        return this.rootView;
    }
}
