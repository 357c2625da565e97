/*
 * Exposes a profile form's views under a ConstraintLayout root. There are five input fields, each
 * exposed as both an AppCompatEditText and a TextInputLayout, along with a submit button, an
 * actions bar, a content container, an avatar, a state flipper and a toolbar. inflate creates the
 * layout and calls bind. bind resolves all sixteen children in one fixed sequence, and the first
 * missing id aborts with an exception, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class ProfileFormBinding implements ViewBinding {
   public final androidx.appcompat.widget.AppCompatImageView avatarImage;

   public final androidx.appcompat.widget.LinearLayoutCompat actionsBar;

   public final com.google.android.material.textfield.TextInputLayout addressLayout;

   public final androidx.appcompat.widget.AppCompatEditText addressInput;

   private final androidx.constraintlayout.widget.ConstraintLayout root;

   public final com.google.android.material.textfield.TextInputLayout commentLayout;

   public final androidx.appcompat.widget.AppCompatEditText commentInput;

   public final com.google.android.material.textfield.TextInputLayout emailLayout;

   public final androidx.appcompat.widget.AppCompatEditText emailInput;

   public final android.widget.FrameLayout contentContainer;

   /**
    * Each edit text and each TextInputLayout is found on its own by a separate id. bind does not
    * relate an input to its layout beyond these lookups.
    */
   public final androidx.appcompat.widget.AppCompatEditText nameInput;

   public final com.google.android.material.textfield.TextInputLayout nameLayout;

   public final androidx.appcompat.widget.AppCompatEditText phoneInput;

   public final com.google.android.material.textfield.TextInputLayout phoneLayout;

   public final com.telvavik.yakitoriya.ui.views.StateViewFlipper stateFlipper;

   public final androidx.appcompat.widget.AppCompatButton submitButton;

   public final androidx.appcompat.widget.Toolbar toolbar;

   /**
    * Parameters follow the lookup order in bind: button, bar, container, the five edit texts, the
    * five input layouts, then avatar, flipper and toolbar. The five edit texts share a type, as do
    * the five layouts, so reordering arguments still compiles and mixes up fields.
    */
   private ProfileFormBinding(androidx.constraintlayout.widget.ConstraintLayout root,
      androidx.appcompat.widget.AppCompatButton submitButton,
      androidx.appcompat.widget.LinearLayoutCompat actionsBar,
      android.widget.FrameLayout contentContainer,
      androidx.appcompat.widget.AppCompatEditText nameInput,
      androidx.appcompat.widget.AppCompatEditText emailInput,
      androidx.appcompat.widget.AppCompatEditText phoneInput,
      androidx.appcompat.widget.AppCompatEditText addressInput,
      androidx.appcompat.widget.AppCompatEditText commentInput,
      com.google.android.material.textfield.TextInputLayout nameLayout,
      com.google.android.material.textfield.TextInputLayout emailLayout,
      com.google.android.material.textfield.TextInputLayout phoneLayout,
      com.google.android.material.textfield.TextInputLayout addressLayout,
      com.google.android.material.textfield.TextInputLayout commentLayout,
      androidx.appcompat.widget.AppCompatImageView avatarImage,
      com.telvavik.yakitoriya.ui.views.StateViewFlipper stateFlipper,
      androidx.appcompat.widget.Toolbar toolbar) {
      this.root = root;
      this.submitButton = submitButton;
      this.actionsBar = actionsBar;
      this.contentContainer = contentContainer;
      this.nameInput = nameInput;
      this.emailInput = emailInput;
      this.phoneInput = phoneInput;
      this.addressInput = addressInput;
      this.commentInput = commentInput;
      this.nameLayout = nameLayout;
      this.emailLayout = emailLayout;
      this.phoneLayout = phoneLayout;
      this.addressLayout = addressLayout;
      this.commentLayout = commentLayout;
      this.avatarImage = avatarImage;
      this.stateFlipper = stateFlipper;
      this.toolbar = toolbar;
   }

   /**
    * Example of the failure path: if only the toolbar is absent, fifteen lookups succeed and the
    * last step sets id to ResourceIds.toolbar. The null check then breaks out, and the message
    * names the toolbar resource. Nothing is constructed.
    */
   public static ProfileFormBinding bind(android.view.View rootView) {
      int id;
      missingId: {
        id = ResourceIds.submitButton;

        androidx.appcompat.widget.AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
          break missingId;
        }

        id = ResourceIds.actionsBar;

        androidx.appcompat.widget.LinearLayoutCompat actionsBar = ViewBindings.findChildViewById(rootView, id);
        if (actionsBar == null) {
          break missingId;
        }

        id = ResourceIds.contentContainer;

        android.widget.FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) {
          break missingId;
        }

        // All five edit texts are looked up before any TextInputLayout. The order only decides
        // which missing id is reported first.
        id = ResourceIds.nameInput;

        androidx.appcompat.widget.AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
        if (nameInput == null) {
          break missingId;
        }

        id = ResourceIds.emailInput;

        androidx.appcompat.widget.AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
          break missingId;
        }

        id = ResourceIds.phoneInput;

        androidx.appcompat.widget.AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
        if (phoneInput == null) {
          break missingId;
        }

        id = ResourceIds.addressInput;

        androidx.appcompat.widget.AppCompatEditText addressInput = ViewBindings.findChildViewById(rootView, id);
        if (addressInput == null) {
          break missingId;
        }

        id = ResourceIds.commentInput;

        androidx.appcompat.widget.AppCompatEditText commentInput = ViewBindings.findChildViewById(rootView, id);
        if (commentInput == null) {
          break missingId;
        }

        id = ResourceIds.nameLayout;

        com.google.android.material.textfield.TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
        if (nameLayout == null) {
          break missingId;
        }

        id = ResourceIds.emailLayout;

        com.google.android.material.textfield.TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailLayout == null) {
          break missingId;
        }

        id = ResourceIds.phoneLayout;

        com.google.android.material.textfield.TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
        if (phoneLayout == null) {
          break missingId;
        }

        id = ResourceIds.addressLayout;

        com.google.android.material.textfield.TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
        if (addressLayout == null) {
          break missingId;
        }

        id = ResourceIds.commentLayout;

        com.google.android.material.textfield.TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
        if (commentLayout == null) {
          break missingId;
        }

        id = ResourceIds.avatarImage;

        androidx.appcompat.widget.AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
          break missingId;
        }

        // The flipper is read from the formStateFlipper id, not stateFlipper. The view there must
        // be the custom StateViewFlipper type, or the assignment throws ClassCastException.
        id = ResourceIds.formStateFlipper;

        com.telvavik.yakitoriya.ui.views.StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
        if (stateFlipper == null) {
          break missingId;
        }

        id = ResourceIds.toolbar;

        androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // Reached only when all sixteen lookups succeeded. The root cast then requires a
        // ConstraintLayout.
        return new ProfileFormBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, submitButton, actionsBar, contentContainer, nameInput, emailInput, phoneInput, addressInput, commentInput, nameLayout, emailLayout, phoneLayout, addressLayout, commentLayout, avatarImage, stateFlipper, toolbar);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

   /**
    * Inflates detached so the parent supplies only layout params, adds the view once on request,
    * then binds. A true flag with a null parent throws at addView.
    */
   public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      android.view.View root = inflater.inflate(Layouts.profileFormLayout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Returns the root typed as ConstraintLayout, narrowing the ViewBinding return type so callers
    * need no cast.
    */
   @Override
   public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return root;
   }
}
