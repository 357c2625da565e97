package ui.catalog;

import app.base2.HiltScreenFragment;
import catalog.CatalogComponent;

/**
 * Hilt base of CatalogFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_CatalogFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((CatalogComponent) component).inject(
        (CatalogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
