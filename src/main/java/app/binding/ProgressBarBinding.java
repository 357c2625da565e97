/*
 * Binds a layout that is a single ProgressBar, so the root and the progress field are the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.base.Layouts;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progress;

  private ProgressBarBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.progressBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // Checked by hand because no child lookup touches the root. Without it, a null would pass both
    // casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup because the root view is the progress bar. The cast throws
    // ClassCastException for any other root type.
    ProgressBar progress = (ProgressBar) rootView;
    return new ProgressBarBinding((ProgressBar) rootView, progress);
  }
}
