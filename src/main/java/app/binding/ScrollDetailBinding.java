/*
 * Binds a scrollable detail layout whose root is itself a NestedScrollView, holding fourteen text
 * labels, two frame panels and one linear bar. Only bind is provided: the caller inflates the view
 * and passes its root. The constructor stores each child under a numbered field and also assigns
 * the same reference to a second, descriptive field. Both names therefore point to one view, and a
 * change made through either is seen through the other.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.ResourceIds;

public final class ScrollDetailBinding implements ViewBinding {
    /**
     * Holds the same object as scrollView; bind casts the one root view to fill both.
     */
    private final NestedScrollView rootView;

    /**
     * Not looked up by id: it is the root itself, so no null check applies to it.
     */
    public final NestedScrollView scrollView;

    /**
     * Paired with confirmationAddress below; the constructor copies this reference into that
     * field, so the pair is a single view.
     */
    public final AppCompatTextView firstLabel;


    /** The name the screens use for firstLabel. */

    public final AppCompatTextView confirmationAddress;
    /**
     * Each numbered field below is followed by a descriptive field that the constructor sets to
     * the same reference.
     */
    public final AppCompatTextView secondLabel;

    /** The name the screens use for secondLabel. */
    public final AppCompatTextView confirmationAddressLabel;
    public final AppCompatTextView thirdLabel;

    /** The name the screens use for thirdLabel. */
    public final AppCompatTextView confirmationComment;
    public final AppCompatTextView fourthLabel;

    /** The name the screens use for fourthLabel. */
    public final AppCompatTextView confirmationCommentLabel;
    public final AppCompatTextView fifthLabel;

    /** The name the screens use for fifthLabel. */
    public final AppCompatTextView confirmationDiscount;
    public final FrameLayout firstPanel;

    /** The name the screens use for firstPanel. */
    public final FrameLayout confirmationDiscountContainer;
    public final AppCompatTextView sixthLabel;

    /** The name the screens use for sixthLabel. */
    public final AppCompatTextView confirmationDiscountLabel;
    public final LinearLayoutCompat actionBar;

    /** The name the screens use for actionBar. */
    public final LinearLayoutCompat confirmationProducts;
    public final AppCompatTextView seventhLabel;

    /** The name the screens use for seventhLabel. */
    public final AppCompatTextView confirmationPayment;
    public final AppCompatTextView eighthLabel;

    /** The name the screens use for eighthLabel. */
    public final AppCompatTextView confirmationSum;
    public final AppCompatTextView ninthLabel;

    /** The name the screens use for ninthLabel. */
    public final AppCompatTextView confirmationTime;
    public final AppCompatTextView tenthLabel;

    /** The name the screens use for tenthLabel. */
    public final AppCompatTextView confirmationTotal;
    public final FrameLayout secondPanel;

    /** The name the screens use for secondPanel. */
    public final FrameLayout deliveryContainer;
    public final AppCompatTextView eleventhLabel;

    /** The name the screens use for eleventhLabel. */
    public final AppCompatTextView deliveryName;
    public final AppCompatTextView twelfthLabel;

    /** The name the screens use for twelfthLabel. */
    public final AppCompatTextView deliveryPrice;
    public final AppCompatTextView thirteenthLabel;

    /** The name the screens use for thirteenthLabel. */
    public final AppCompatTextView serviceFeeName;
    public final AppCompatTextView fourteenthLabel;

    /** The name the screens use for fourteenthLabel. */
    public final AppCompatTextView serviceFeePrice;
    /**
     * Takes only the numbered views; the descriptive fields get no parameters of their own and are
     * filled by copying.
     */
    private ScrollDetailBinding(NestedScrollView rootView, NestedScrollView scrollView,
            AppCompatTextView firstLabel, AppCompatTextView secondLabel,
            AppCompatTextView thirdLabel, AppCompatTextView fourthLabel,
            AppCompatTextView fifthLabel, FrameLayout firstPanel, AppCompatTextView sixthLabel,
            LinearLayoutCompat actionBar, AppCompatTextView seventhLabel,
            AppCompatTextView eighthLabel, AppCompatTextView ninthLabel, AppCompatTextView tenthLabel,
            FrameLayout secondPanel, AppCompatTextView eleventhLabel,
            AppCompatTextView twelfthLabel, AppCompatTextView thirteenthLabel,
            AppCompatTextView fourteenthLabel) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.firstLabel = firstLabel;
        // Each alias is assigned from the field just set, so it must follow that assignment. Both
        // final fields then hold one view: setting text through confirmationAddress changes
        // firstLabel too.
        this.confirmationAddress = this.firstLabel;
        this.secondLabel = secondLabel;
        this.confirmationAddressLabel = this.secondLabel;
        this.thirdLabel = thirdLabel;
        this.confirmationComment = this.thirdLabel;
        this.fourthLabel = fourthLabel;
        this.confirmationCommentLabel = this.fourthLabel;
        this.fifthLabel = fifthLabel;
        this.confirmationDiscount = this.fifthLabel;
        this.firstPanel = firstPanel;
        // Panel aliases follow the same rule: confirmationDiscountContainer and firstPanel are one
        // FrameLayout.
        this.confirmationDiscountContainer = this.firstPanel;
        this.sixthLabel = sixthLabel;
        this.confirmationDiscountLabel = this.sixthLabel;
        this.actionBar = actionBar;
        this.confirmationProducts = this.actionBar;
        this.seventhLabel = seventhLabel;
        this.confirmationPayment = this.seventhLabel;
        this.eighthLabel = eighthLabel;
        this.confirmationSum = this.eighthLabel;
        this.ninthLabel = ninthLabel;
        this.confirmationTime = this.ninthLabel;
        this.tenthLabel = tenthLabel;
        this.confirmationTotal = this.tenthLabel;
        this.secondPanel = secondPanel;
        // deliveryContainer and secondPanel refer to the same FrameLayout.
        this.deliveryContainer = this.secondPanel;
        this.eleventhLabel = eleventhLabel;
        this.deliveryName = this.eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.deliveryPrice = this.twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.serviceFeeName = this.thirteenthLabel;
        this.fourteenthLabel = fourteenthLabel;
        // The last alias pair; after this line, every descriptive field equals its numbered
        // partner.
        this.serviceFeePrice = this.fourteenthLabel;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * The view must already be inflated by the caller, since this class has no inflate method. The
     * root must be a NestedScrollView containing all sixteen looked-up ids.
     */
    public static ScrollDetailBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another class throws
            // ClassCastException at once, without the missing-view message.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // Lookups run in field order; a missing firstLabel stops the method before any later
            // id is tried.
            id = ResourceIds.firstLabel;
            AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ResourceIds.secondLabel;
            AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ResourceIds.thirdLabel;
            AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = ResourceIds.fourthLabel;
            AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = ResourceIds.fifthLabel;
            AppCompatTextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            // Panels and the bar are checked in layout order among the labels, so a missing
            // firstPanel is reported ahead of a missing sixthLabel.
            id = ResourceIds.firstPanel;
            FrameLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = ResourceIds.sixthLabel;
            AppCompatTextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            id = ResourceIds.actionBar;
            LinearLayoutCompat actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = ResourceIds.seventhLabel;
            AppCompatTextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
            if (seventhLabel == null) {
                break missingId;
            }

            id = ResourceIds.eighthLabel;
            AppCompatTextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
            if (eighthLabel == null) {
                break missingId;
            }

            id = ResourceIds.ninthLabel;
            AppCompatTextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
            if (ninthLabel == null) {
                break missingId;
            }

            id = ResourceIds.tenthLabel;
            AppCompatTextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (tenthLabel == null) {
                break missingId;
            }

            id = ResourceIds.secondPanel;
            FrameLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = ResourceIds.eleventhLabel;
            AppCompatTextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
            if (eleventhLabel == null) {
                break missingId;
            }

            id = ResourceIds.twelfthLabel;
            AppCompatTextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
            if (twelfthLabel == null) {
                break missingId;
            }

            id = ResourceIds.thirteenthLabel;
            AppCompatTextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirteenthLabel == null) {
                break missingId;
            }

            id = ResourceIds.fourteenthLabel;
            AppCompatTextView fourteenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourteenthLabel == null) {
                break missingId;
            }

            // The root is cast again here; it is the same object as scrollView, so the binding
            // holds one reference twice.
            return new ScrollDetailBinding((NestedScrollView) rootView, scrollView, firstLabel,
                    secondLabel, thirdLabel, fourthLabel, fifthLabel, firstPanel, sixthLabel,
                    actionBar, seventhLabel, eighthLabel, ninthLabel, tenthLabel, secondPanel,
                    eleventhLabel, twelfthLabel, thirteenthLabel, fourteenthLabel);
        }
        // Only after a break does the code resolve the failing id to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as NullPointerException carrying the resource name, as in
        // the other bindings.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
