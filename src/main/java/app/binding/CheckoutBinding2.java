/*
 * Gives typed access to the views of the checkout screen. bind takes an already inflated root,
 * finds each required descendant by its resource ID in a fixed order, and passes the results to
 * the private constructor, which stores them in final fields. The header section is not kept as a
 * view; it is wrapped in a nested ScrollDetailBinding. The root itself is reused as
 * footerContainer, and several fields are second names that point to the very same objects as
 * other fields. Any missing view stops bind with an exception naming its ID, so a returned
 * instance has every field filled. There is no inflate method, so callers must inflate the layout
 * themselves.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.telvavik.yakitoriya.ui.checkout.CutleryButtons;
import com.telvavik.yakitoriya.ui.views.HighlightFrameLayout;

import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutBinding2 implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(), the method ViewBinding requires for
     * returning the top-level view.
     */
    @NonNull private final ConstraintLayout rootView;
    /**
     * Each public field below is set once in the constructor, from a view that bind has already
     * checked for null.
     */
    @NonNull public final AppCompatTextView detailText;
    /**
     * nameInput and nameLayout come from separate lookups, not one through the other, so each ID
     * must exist in the layout on its own.
     */
    @NonNull public final AppCompatEditText nameInput;
    @NonNull public final TextInputLayout nameLayout;
    @NonNull public final AppCompatTextView promoText;
    @NonNull public final ConstraintLayout contentContainer;
    /**
     * itemsList and optionsList share the LinearLayoutCompat type, so mixing up their constructor
     * arguments would compile and bind each field to the other's view.
     */
    @NonNull public final LinearLayoutCompat itemsList;
    @NonNull public final AppCompatImageView iconImage;
    /**
     * Holds a nested binding, not a view. bind finds the included header's root by ID and passes
     * it to ScrollDetailBinding.bind, and the result of that call is stored here.
     */
    @NonNull public final ScrollDetailBinding includedHeader;
    /** The name the screens use for includedHeader. */
    public final ScrollDetailBinding checkoutConfirmation;
    // The same view as the root
    @NonNull public final ConstraintLayout footerContainer;
    @NonNull public final AppCompatButton submitButton;
    /**
     * CutleryButtons is a custom view class, and the cast in bind requires the view under this ID
     * to be that class or a subclass.
     */
    @NonNull public final CutleryButtons cutleryButtons;
    /**
     * SwitchCompat comes from appcompat; a framework Switch under this ID would fail the cast,
     * because neither class extends the other.
     */
    @NonNull public final SwitchCompat toggleSwitch;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final AppCompatTextView subtotalText;
    /**
     * sectionOne, sectionTwo and sectionThree are RelativeLayouts found by their own IDs; the
     * binding does not reach any other view through them.
     */
    @NonNull public final RelativeLayout sectionOne;
    @NonNull public final AppCompatEditText couponInput;
    /** The name the screens use for couponInput. */
    public final AppCompatEditText editTextComment;
    @NonNull public final AppCompatTextView hintText;
    /**
     * Typed only as View because bind takes it without a cast, so any view class under this ID is
     * accepted. The same holds for dividerTwo and dividerThree.
     */
    @NonNull public final View dividerOne;
    /** The name the screens use for dividerOne. */
    public final View emailErrorUnderline;
    @NonNull public final AppCompatEditText zipInput;
    @NonNull public final TextInputLayout zipLayout;
    @NonNull public final AppCompatEditText addressInput;
    /** The name the screens use for addressInput. */
    public final AppCompatEditText flat;
    @NonNull public final View dividerTwo;
    /** The name the screens use for dividerTwo. */
    public final View flatErrorUnderline;
    @NonNull public final TextInputLayout addressLayout;
    /**
     * Like the name, zip and phone pairs, cityInput and cityLayout are separate lookups, so
     * renaming either ID in the layout breaks bind even if the other one stays.
     */
    @NonNull public final AppCompatEditText cityInput;
    @NonNull public final TextInputLayout cityLayout;
    @NonNull public final AppCompatEditText phoneInput;
    @NonNull public final TextInputLayout phoneLayout;
    /**
     * HighlightFrameLayout is a custom class, so a plain FrameLayout under this ID would fail the
     * cast in bind.
     */
    @NonNull public final HighlightFrameLayout highlightFrame;
    @NonNull public final RelativeLayout sectionTwo;
    /**
     * countryLayout, stateLayout, postalLayout and notesLayout have no matching input field here;
     * only the TextInputLayout itself is bound.
     */
    @NonNull public final TextInputLayout countryLayout;
    @NonNull public final TextInputLayout stateLayout;
    @NonNull public final TextInputLayout postalLayout;
    @NonNull public final LinearLayoutCompat optionsList;
    @NonNull public final TextInputLayout notesLayout;
    @NonNull public final View dividerThree;
    /** The name the screens use for dividerThree. */
    public final View nameErrorUnderline;
    /**
     * NestedScrollView comes from androidx core, and the cast in bind rejects a plain ScrollView
     * under this ID.
     */
    @NonNull public final NestedScrollView scrollContainer;
    /** The name the screens use for scrollContainer. */
    public final NestedScrollView nestedScrollView;
    @NonNull public final AppCompatTextView paymentText;
    @NonNull public final RelativeLayout sectionThree;
    /**
     * titleText through infoText are all AppCompatTextView, as are several fields above, so the
     * constructor's types cannot catch a swapped argument among them.
     */
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView summaryText;
    @NonNull public final AppCompatTextView priceText;
    @NonNull public final AppCompatTextView discountText;
    @NonNull public final AppCompatTextView taxText;
    @NonNull public final AppCompatTextView totalText;
    @NonNull public final AppCompatTextView grandTotalText;
    @NonNull public final AppCompatTextView deliveryText;
    @NonNull public final AppCompatTextView infoText;
    /**
     * emailInput, giftInput and giftMessageInput share one type, so their order in the constructor
     * call has to be matched to the parameter list by hand.
     */
    @NonNull public final AppCompatEditText emailInput;
    /** The name the screens use for emailInput. */
    public final AppCompatEditText userEmail;
    @NonNull public final AppCompatEditText giftInput;
    /** The name the screens use for giftInput. */
    public final AppCompatEditText userName;
    @NonNull public final AppCompatEditText giftMessageInput;

    /**
     * Private, so instances come only from bind, which checks every argument for null first.
     * Parameters follow the order the fields are declared in, with the alias fields left out.
     */
    private CheckoutBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView detailText,
            @NonNull AppCompatEditText nameInput,
            @NonNull TextInputLayout nameLayout,
            @NonNull AppCompatTextView promoText,
            @NonNull ConstraintLayout contentContainer,
            @NonNull LinearLayoutCompat itemsList,
            @NonNull AppCompatImageView iconImage,
            @NonNull ScrollDetailBinding includedHeader,
            @NonNull ConstraintLayout footerContainer,
            @NonNull AppCompatButton submitButton,
            @NonNull CutleryButtons cutleryButtons,
            @NonNull SwitchCompat toggleSwitch,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView subtotalText,
            @NonNull RelativeLayout sectionOne,
            @NonNull AppCompatEditText couponInput,
            @NonNull AppCompatTextView hintText,
            @NonNull View dividerOne,
            @NonNull AppCompatEditText zipInput,
            @NonNull TextInputLayout zipLayout,
            @NonNull AppCompatEditText addressInput,
            @NonNull View dividerTwo,
            @NonNull TextInputLayout addressLayout,
            @NonNull AppCompatEditText cityInput,
            @NonNull TextInputLayout cityLayout,
            @NonNull AppCompatEditText phoneInput,
            @NonNull TextInputLayout phoneLayout,
            @NonNull HighlightFrameLayout highlightFrame,
            @NonNull RelativeLayout sectionTwo,
            @NonNull TextInputLayout countryLayout,
            @NonNull TextInputLayout stateLayout,
            @NonNull TextInputLayout postalLayout,
            @NonNull LinearLayoutCompat optionsList,
            @NonNull TextInputLayout notesLayout,
            @NonNull View dividerThree,
            @NonNull NestedScrollView scrollContainer,
            @NonNull AppCompatTextView paymentText,
            @NonNull RelativeLayout sectionThree,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView summaryText,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView discountText,
            @NonNull AppCompatTextView taxText,
            @NonNull AppCompatTextView totalText,
            @NonNull AppCompatTextView grandTotalText,
            @NonNull AppCompatTextView deliveryText,
            @NonNull AppCompatTextView infoText,
            @NonNull AppCompatEditText emailInput,
            @NonNull AppCompatEditText giftInput,
            @NonNull AppCompatEditText giftMessageInput) {
        this.rootView = rootView;
        this.detailText = detailText;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.promoText = promoText;
        this.contentContainer = contentContainer;
        this.itemsList = itemsList;
        this.iconImage = iconImage;
        this.includedHeader = includedHeader;
        // Reads the field that was just assigned. Java rejects reading a blank final field before
        // it is assigned, so each alias line must stay after the line that sets its source.
        this.checkoutConfirmation = this.includedHeader;
        this.footerContainer = footerContainer;
        this.submitButton = submitButton;
        this.cutleryButtons = cutleryButtons;
        this.toggleSwitch = toggleSwitch;
        this.subtitleText = subtitleText;
        this.subtotalText = subtotalText;
        this.sectionOne = sectionOne;
        this.couponInput = couponInput;
        // From here on couponInput and editTextComment are one object, so text or listeners set
        // through either name affect the same EditText.
        this.editTextComment = this.couponInput;
        this.hintText = hintText;
        this.dividerOne = dividerOne;
        // dividerOne and emailErrorUnderline now refer to one View, so a visibility change made
        // through one name shows through the other.
        this.emailErrorUnderline = this.dividerOne;
        this.zipInput = zipInput;
        this.zipLayout = zipLayout;
        this.addressInput = addressInput;
        // addressInput and flat become the same AppCompatEditText, so reading text from flat reads
        // what was typed into the address input.
        this.flat = this.addressInput;
        this.dividerTwo = dividerTwo;
        // flatErrorUnderline is set from the dividerTwo field, never from a parameter, so the two
        // can never differ.
        this.flatErrorUnderline = this.dividerTwo;
        this.addressLayout = addressLayout;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.highlightFrame = highlightFrame;
        this.sectionTwo = sectionTwo;
        this.countryLayout = countryLayout;
        this.stateLayout = stateLayout;
        this.postalLayout = postalLayout;
        this.optionsList = optionsList;
        this.notesLayout = notesLayout;
        this.dividerThree = dividerThree;
        // nameErrorUnderline copies dividerThree after that field is assigned. Both are final, so
        // the pair stays identical for the life of the binding.
        this.nameErrorUnderline = this.dividerThree;
        this.scrollContainer = scrollContainer;
        // nestedScrollView receives the scroll container reference, so scroll calls made through
        // either field act on one NestedScrollView.
        this.nestedScrollView = this.scrollContainer;
        this.paymentText = paymentText;
        this.sectionThree = sectionThree;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.totalText = totalText;
        this.grandTotalText = grandTotalText;
        this.deliveryText = deliveryText;
        this.infoText = infoText;
        this.emailInput = emailInput;
        // userEmail and emailInput point to one EditText. emailInput is non-null after bind, so
        // userEmail is non-null too, even though it lacks @NonNull.
        this.userEmail = this.emailInput;
        this.giftInput = giftInput;
        // userName is set from giftInput, so it refers to the view bound to the checkoutGiftInput
        // ID.
        this.userName = this.giftInput;
        // This is the last assignment. Every final field, aliases included, must be set by the end
        // of the constructor or the class does not compile.
        this.giftMessageInput = giftMessageInput;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        // The return type is ConstraintLayout rather than View, so callers need no cast.
        return rootView;
    }

    /**
     * Expects a view inflated from the checkout layout. It reads descendants through
     * ViewBindings.findChildViewById and casts the root itself to ConstraintLayout.
     */
    @NonNull
    public static CheckoutBinding2 bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up. Every break leaves it as it is, so the error at
        // the end names the first view that was not found.
        int id;
        id = ResourceIds.checkoutDetailText;
        missingId: {
            // Casting null succeeds, so the null check after each cast is what catches an absent
            // view. A view of the wrong class fails earlier, with ClassCastException.
            final AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutNameInput;
            final AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = ResourceIds.checkoutNameLayout;
            final TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = ResourceIds.checkoutPromoText;
            final AppCompatTextView promoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (promoText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutContentContainer;
            final ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = ResourceIds.checkoutItemsList;
            final LinearLayoutCompat itemsList = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }
            id = ResourceIds.checkoutIconImage;
            final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = ResourceIds.checkoutIncludedHeader;
            // Taken as a plain View with no cast, since only its presence matters before it is
            // handed to the nested binding.
            final View scrollDetail = ViewBindings.findChildViewById(rootView, id);
            if (scrollDetail == null) {
                break missingId;
            }
            // Called before the submit button and every later view are looked up, so anything this
            // call throws surfaces ahead of a missing view further down the list.
            ScrollDetailBinding scrollDetailBinding = ScrollDetailBinding.bind(scrollDetail);
            // The root gets no lookup and no null check. If it is not a ConstraintLayout this cast
            // throws ClassCastException, but only after all earlier lookups have succeeded.
            ConstraintLayout footerContainer = (ConstraintLayout) rootView;
            // id was not updated for the root cast above, so from here it again names the lookup
            // in progress.
            id = ResourceIds.checkoutSubmitButton;
            final AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = ResourceIds.checkoutCutleryButtons;
            final CutleryButtons cutleryButtons = (CutleryButtons) ViewBindings.findChildViewById(rootView, id);
            if (cutleryButtons == null) {
                break missingId;
            }
            id = ResourceIds.checkoutToggleSwitch;
            final SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }
            id = ResourceIds.checkoutSubtitleText;
            final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutSubtotalText;
            final AppCompatTextView subtotalText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtotalText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutSectionOne;
            final RelativeLayout sectionOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }
            id = ResourceIds.checkoutCouponInput;
            final AppCompatEditText couponInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (couponInput == null) {
                break missingId;
            }
            id = ResourceIds.checkoutHintText;
            final AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutDividerOne;
            // Fetched as a plain View like the other dividers, so only its absence, not its class,
            // can make bind fail here.
            final View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }
            id = ResourceIds.checkoutZipInput;
            final AppCompatEditText zipInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (zipInput == null) {
                break missingId;
            }
            id = ResourceIds.checkoutZipLayout;
            final TextInputLayout zipLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (zipLayout == null) {
                break missingId;
            }
            id = ResourceIds.checkoutAddressInput;
            final AppCompatEditText addressInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }
            id = ResourceIds.checkoutDividerTwo;
            final View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }
            id = ResourceIds.checkoutAddressLayout;
            final TextInputLayout addressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }
            id = ResourceIds.checkoutCityInput;
            final AppCompatEditText cityInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }
            id = ResourceIds.checkoutCityLayout;
            final TextInputLayout cityLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }
            id = ResourceIds.checkoutPhoneInput;
            final AppCompatEditText phoneInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = ResourceIds.checkoutPhoneLayout;
            final TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }
            id = ResourceIds.checkoutHighlightFrame;
            final HighlightFrameLayout highlightFrame = (HighlightFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (highlightFrame == null) {
                break missingId;
            }
            id = ResourceIds.checkoutSectionTwo;
            final RelativeLayout sectionTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }
            id = ResourceIds.checkoutCountryLayout;
            final TextInputLayout countryLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }
            id = ResourceIds.checkoutStateLayout;
            final TextInputLayout stateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }
            id = ResourceIds.checkoutPostalLayout;
            final TextInputLayout postalLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (postalLayout == null) {
                break missingId;
            }
            id = ResourceIds.checkoutOptionsList;
            final LinearLayoutCompat optionsList = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (optionsList == null) {
                break missingId;
            }
            id = ResourceIds.checkoutNotesLayout;
            final TextInputLayout notesLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (notesLayout == null) {
                break missingId;
            }
            id = ResourceIds.checkoutDividerThree;
            final View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }
            id = ResourceIds.checkoutScrollContainer;
            final NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = ResourceIds.checkoutPaymentText;
            final AppCompatTextView paymentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (paymentText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutSectionThree;
            final RelativeLayout sectionThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }
            id = ResourceIds.checkoutTitleText;
            final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutSummaryText;
            final AppCompatTextView summaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutPriceText;
            final AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutDiscountText;
            final AppCompatTextView discountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutTaxText;
            final AppCompatTextView taxText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (taxText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutTotalText;
            final AppCompatTextView totalText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutGrandTotalText;
            final AppCompatTextView grandTotalText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (grandTotalText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutDeliveryText;
            final AppCompatTextView deliveryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutInfoText;
            final AppCompatTextView infoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }
            id = ResourceIds.checkoutEmailInput;
            final AppCompatEditText emailInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = ResourceIds.checkoutGiftInput;
            // The order of these steps decides which ID is reported when more than one view is
            // missing. For example, with both giftInput and giftMessageInput absent, only the
            // checkoutGiftInput name appears in the message.
            final AppCompatEditText giftInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (giftInput == null) {
                break missingId;
            }
            id = ResourceIds.checkoutGiftMessageInput;
            final AppCompatEditText giftMessageInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (giftMessageInput == null) {
                break missingId;
            }
            // footerContainer is passed twice, once as the root and once as the footer field, so
            // getRoot() and footerContainer return the same object. The remaining arguments follow
            // the constructor's parameter order, not the lookup order above.
            return new CheckoutBinding2(
                footerContainer,
                detailText,
                nameInput,
                nameLayout,
                promoText,
                contentContainer,
                itemsList,
                iconImage,
                scrollDetailBinding,
                footerContainer,
                submitButton,
                cutleryButtons,
                toggleSwitch,
                subtitleText,
                subtotalText,
                sectionOne,
                couponInput,
                hintText,
                dividerOne,
                zipInput,
                zipLayout,
                addressInput,
                dividerTwo,
                addressLayout,
                cityInput,
                cityLayout,
                phoneInput,
                phoneLayout,
                highlightFrame,
                sectionTwo,
                countryLayout,
                stateLayout,
                postalLayout,
                optionsList,
                notesLayout,
                dividerThree,
                scrollContainer,
                paymentText,
                sectionThree,
                titleText,
                summaryText,
                priceText,
                discountText,
                taxText,
                totalText,
                grandTotalText,
                deliveryText,
                infoText,
                emailInput,
                giftInput,
                giftMessageInput);
        }
        // Reached only through a break. For example, if detailText, nameInput and nameLayout are
        // found but promoText is not, id still holds ResourceIds.checkoutPromoText, and its
        // resource name is looked up here.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with the name appended by concat,
        // not as a resource or inflation exception, so any caller that catches it must catch that
        // type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
