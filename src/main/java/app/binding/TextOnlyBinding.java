/*
 * Binds a layout whose root is itself a text view, so the root and the text field hold the same
 * object and no id lookup is done. inflate builds it from the layout resource, and bind only
 * checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.base.Layouts;

public final class TextOnlyBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final AppCompatTextView text;

  private TextOnlyBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.textOnlyLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs no resource ids: the whole layout is the text view, and a root of another type throws a
   * ClassCastException in the cast.
   */
  @NonNull
  public static TextOnlyBinding bind(@NonNull View rootView) {
    // The explicit check runs because the annotation is not enforced at run time; a null root
    // fails here with a message naming the parameter instead of failing in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root instead of searching its children is needed because findChildViewById does
    // not match the root view itself.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new TextOnlyBinding((AppCompatTextView) rootView, text);
  }
}
