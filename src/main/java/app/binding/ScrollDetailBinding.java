package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.ResourceIds;

/**
 * Holds the views of the scrolling detail layout. There is no inflate here, so callers inflate the
 * layout themselves and pass its root to bind.
 */
public final class ScrollDetailBinding implements ViewBinding {
    private final NestedScrollView rootView;

    /**
     * Always the same object as rootView, exposed again under its own name.
     */
    public final NestedScrollView scrollView;

    public final AppCompatTextView firstLabel;

    public final AppCompatTextView secondLabel;

    public final AppCompatTextView thirdLabel;

    public final AppCompatTextView fourthLabel;

    public final AppCompatTextView fifthLabel;

    public final FrameLayout firstPanel;

    public final AppCompatTextView sixthLabel;

    public final LinearLayoutCompat actionBar;

    public final AppCompatTextView seventhLabel;

    public final AppCompatTextView eighthLabel;

    public final AppCompatTextView ninthLabel;

    public final AppCompatTextView tenthLabel;

    public final FrameLayout secondPanel;

    public final AppCompatTextView eleventhLabel;

    public final AppCompatTextView twelfthLabel;

    public final AppCompatTextView thirteenthLabel;

    public final AppCompatTextView fourteenthLabel;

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
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.firstPanel = firstPanel;
        this.sixthLabel = sixthLabel;
        this.actionBar = actionBar;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.secondPanel = secondPanel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.fourteenthLabel = fourteenthLabel;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * The root itself must be a NestedScrollView and is cast before any lookup, so a wrong root
     * type throws ClassCastException before any missing-view check. The eighteen children are then
     * checked in field order and the first missing one is reported.
     */
    public static ScrollDetailBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This view comes from the cast rather than a lookup, so it can never be the missing
            // view.
            NestedScrollView scrollView = (NestedScrollView) rootView;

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

            id = ResourceIds.firstPanel;
            // The panels must be FrameLayout and the action bar a LinearLayoutCompat; any other
            // class under these ids fails the cast.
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

            return new ScrollDetailBinding((NestedScrollView) rootView, scrollView, firstLabel,
                    secondLabel, thirdLabel, fourthLabel, fifthLabel, firstPanel, sixthLabel,
                    actionBar, seventhLabel, eighthLabel, ninthLabel, tenthLabel, secondPanel,
                    eleventhLabel, twelfthLabel, thirteenthLabel, fourteenthLabel);
        }
        // id holds the last id assigned, the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
