package app.infolink;

import app.base2.HiltScreenFragment;
import aboutapplink.AboutAppLinkComponent;

/**
 * Hilt base of InfoLinkFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_InfoLinkFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((AboutAppLinkComponent) component).inject(
        (InfoLinkFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
