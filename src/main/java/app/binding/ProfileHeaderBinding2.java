/*
 * Binds the profile header layout, a ConstraintLayout root with a CircleImageView avatar and four
 * text views. inflate creates the tree and hands the root to bind. bind finds the five children in
 * order and either returns the binding or throws an exception naming the first id that is absent.
 * The constructor takes its arguments in field order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.Layouts;
import app.base.ResourceIds;

public final class ProfileHeaderBinding2 implements ViewBinding {
    private final ConstraintLayout root;
    public final CircleImageView avatar;
    public final AppCompatTextView name;
    public final AppCompatTextView phone;
    public final AppCompatTextView email;
    public final AppCompatTextView status;

    /**
     * name, phone, email and status share a type, so swapping any two of these arguments compiles
     * but puts text into the wrong view.
     */
    private ProfileHeaderBinding2(
            final ConstraintLayout root,
            final CircleImageView avatar,
            final AppCompatTextView name,
            final AppCompatTextView phone,
            final AppCompatTextView email,
            final AppCompatTextView status
            ) {
        this.root = root;
        this.avatar = avatar;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileHeaderBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passing parent without attaching gives the root the parent's layout params; attaching is
        // done by addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(Layouts.profileHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileHeaderBinding2 bind(@NonNull View root) {
        final CircleImageView avatar;
        final AppCompatTextView name;
        final AppCompatTextView phone;
        final AppCompatTextView email;
        final AppCompatTextView status;
        int __id;
        __missing: {
            // The avatar is required like the rest; a layout without it fails here before any text
            // view is checked.
            __id = ResourceIds.profileAvatar;
            avatar = ViewBindings.findChildViewById(root, __id);
            if (avatar == null) {
                break __missing;
            }
            __id = ResourceIds.profileName;
            name = ViewBindings.findChildViewById(root, __id);
            if (name == null) {
                break __missing;
            }
            __id = ResourceIds.profilePhone;
            phone = ViewBindings.findChildViewById(root, __id);
            if (phone == null) {
                break __missing;
            }
            __id = ResourceIds.profileEmail;
            email = ViewBindings.findChildViewById(root, __id);
            if (email == null) {
                break __missing;
            }
            __id = ResourceIds.profileStatus;
            status = ViewBindings.findChildViewById(root, __id);
            if (status == null) {
                break __missing;
            }
            // The ConstraintLayout cast runs last, so a root of another type throws
            // ClassCastException rather than the missing-view exception.
            return new ProfileHeaderBinding2((ConstraintLayout) root, avatar, name, phone, email, status);
        }
        // Reached only when a required child view is missing.
        String __missingId = root.getResources().getResourceName(__id);
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }
}
