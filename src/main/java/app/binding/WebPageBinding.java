/*
 * Binds a web page layout whose FrameLayout root also serves as the container field, holding an
 * image, a StateViewFlipper and a WebView. inflate creates the tree and passes it to bind. bind
 * resolves the image, the flipper and the webView in that order and throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StateViewFlipper flipper;

  @NonNull
  public final WebView webView;

  private WebPageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView image,
      @NonNull FrameLayout container, @NonNull StateViewFlipper flipper,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.flipper = flipper;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when asked. That path needs a non-null
    // parent.
    View root = inflater.inflate(Layouts.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = ResourceIds.webPageImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // container is the root itself, so it is cast rather than searched, because
      // findChildViewById scans only descendants. container and getRoot() are therefore the same
      // FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = ResourceIds.stateFlipper;
      StateViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when the image, the flipper and the webView are all found.
      return new WebPageBinding((FrameLayout) rootView, image, container, flipper, webView);
    }
    // If the image and flipper are present but the WebView is not, id holds the webView id here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
