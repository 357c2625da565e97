/*
 * Binds a layout whose root is itself a StateViewFlipper holding two buttons and two text views.
 * inflate creates the view tree and delegates to bind. bind looks up the four children in order
 * and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;
import app.base.Layouts;
import app.base.ResourceIds;

public final class FlipperButtonsBinding implements ViewBinding {
  @NonNull
  private final StateViewFlipper rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final StateViewFlipper flipper;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatButton secondaryButton;

  private FlipperButtonsBinding(@NonNull StateViewFlipper rootView,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatTextView label,
      @NonNull StateViewFlipper flipper, @NonNull AppCompatTextView message,
      @NonNull AppCompatButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.label = label;
    this.flipper = flipper;
    this.message = message;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public StateViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(Layouts.flipperButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = ResourceIds.primaryButton;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The flipper is the root view itself, so it is cast rather than searched, because
      // findChildViewById scans only descendants and would never match the root. flipper and
      // getRoot() therefore return the same object.
      StateViewFlipper flipper = (StateViewFlipper) rootView;

      id = ResourceIds.infoText;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Runs only after all four child lookups have succeeded.
      return new FlipperButtonsBinding((StateViewFlipper) rootView, primaryButton, label, flipper,
          message, secondaryButton);
    }
    // id holds the last id tried, which is the one whose lookup returned null. For example, a
    // missing label with the primary button present reports the label id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
