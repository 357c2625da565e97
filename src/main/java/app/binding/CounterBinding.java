/*
 * Binds a ConstraintLayout layout holding an animated counter, three image views and a title.
 * inflate creates the tree and passes it to bind, which looks up each view by id and throws with
 * the name of the first missing one. icon3 is published under a second field name as well.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.AnimatedCounter;

import app.base.Layouts;
import app.base.ResourceIds;

public final class CounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedCounter counter;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;


  /** The name the screens use for icon3. */

  public final AppCompatImageView cutleryPlusButton;
  @NonNull
  public final AppCompatTextView title;

  /**
   * Takes no argument for the alias field; it is derived from icon3 rather than looked up again.
   */
  private CounterBinding(@NonNull ConstraintLayout rootView, @NonNull AnimatedCounter counter,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
      @NonNull AppCompatImageView icon3, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    // Both names then refer to one view object. This line must come after the icon3 assignment,
    // because reading the final field before it is set yields null.
    this.cutleryPlusButton = this.icon3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is left to the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(Layouts.counterLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.counter;
      // The result is cast to the app's own AnimatedCounter class, so a different view type under
      // this id fails with a ClassCastException rather than being reported as missing.
      AnimatedCounter counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = ResourceIds.counterIcon1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ResourceIds.counterIcon2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // Only icon3 has an id lookup; the alias field has no id of its own.
      id = ResourceIds.counterIcon3;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = ResourceIds.counterTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five lookups succeed.
      return new CounterBinding((ConstraintLayout) rootView, counter, icon1, icon2, icon3, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
