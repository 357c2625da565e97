package app.base2;

import app.fragment.BaseHiltFragment;

/**
 * Shared Hilt base of the bottom sheets: BaseHiltFragment builds the component context on attach,
 * and this injects the fields of the concrete class once, through injectMembers.
 */
public abstract class HiltBottomSheet<T extends androidx.viewbinding.ViewBinding>
    extends BaseHiltFragment<T> {
  private boolean injected = false;

  /**
   * Replaces the inject of BaseHiltFragment, which serves ModifierDialog only. The flag is set
   * before injecting, so a repeated attach never injects twice.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      injectMembers(generatedComponent());
    }
  }

  /**
   * Passes this bottom sheet to the inject method that the given component declares for the
   * concrete class.
   */
  protected abstract void injectMembers(Object component);
}
