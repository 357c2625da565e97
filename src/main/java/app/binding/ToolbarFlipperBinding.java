/*
 * Binds a LinearLayoutCompat root holding two text views, a Toolbar and a StateViewFlipper.
 * inflate creates the tree and passes it to bind. bind resolves the four views in the written
 * order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;
import app.base.Layouts;
import app.base.ResourceIds;

public final class ToolbarFlipperBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StateViewFlipper flipper;

  private ToolbarFlipperBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull Toolbar toolbar, @NonNull StateViewFlipper flipper) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.toolbar = toolbar;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation detached while still letting a non-null parent supply layout
    // params. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(Layouts.toolbarFlipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFlipperBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = ResourceIds.toolbarFirstText;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.toolbarSecondText;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The flipper is looked up by contentFlipper, not by the stateFlipper id used elsewhere in
      // this package, so the layout must carry that id.
      id = ResourceIds.contentFlipper;
      StateViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires a LinearLayoutCompat root.
      return new ToolbarFlipperBinding((LinearLayoutCompat) rootView, firstText, secondText,
          toolbar, flipper);
    }
    // id names the lookup that broke out. For example, a missing toolbar with both texts present
    // reports the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
