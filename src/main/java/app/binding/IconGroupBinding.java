/*
 * Binds a layout of seven children — four images and three plain dividers — inside a
 * LinearLayoutCompat root. inflate builds the tree from Layouts.iconGroup and hands it to bind.
 * bind resolves each child in declared order and either returns a complete binding or throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class IconGroupBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    /**
     * Typed as plain View, so any view class under this id satisfies the lookup; only its presence
     * is checked.
     */
    public final View firstDivider;

    public final View secondDivider;

    public final View thirdDivider;

    public final AppCompatImageView badgeIcon;

    /**
     * Private, so the only path to an instance is bind with all seven lookups non-null.
     */
    private IconGroupBinding(LinearLayoutCompat rootView, AppCompatImageView firstIcon,
            AppCompatImageView secondIcon, AppCompatImageView thirdIcon, View firstDivider,
            View secondDivider, View thirdDivider, AppCompatImageView badgeIcon) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.badgeIcon = badgeIcon;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached; when attachToParent is true the root is added to parent
     * afterward, which needs a non-null parent.
     */
    public static IconGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.iconGroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return IconGroupBinding.bind(root);
    }

    public static IconGroupBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Icons are checked before dividers and the badge last, so that order decides which id is
        // reported when several are missing.
        missingId: {
            id = ResourceIds.firstIcon;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = ResourceIds.secondIcon;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = ResourceIds.thirdIcon;
            AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = ResourceIds.firstDivider;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = ResourceIds.secondDivider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = ResourceIds.thirdDivider;
            View thirdDivider = ViewBindings.findChildViewById(rootView, id);
            if (thirdDivider == null) {
                break missingId;
            }

            id = ResourceIds.badgeIcon;
            AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            // The root cast to LinearLayoutCompat happens only after every child is found.
            return new IconGroupBinding((LinearLayoutCompat) rootView, firstIcon, secondIcon,
                    thirdIcon, firstDivider, secondDivider, thirdDivider, badgeIcon);
        }
        // Turns the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
