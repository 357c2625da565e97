package selection;

import dagger.MembersInjector;

/**
 * Static field setters for SelectionBottomSheet; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class SelectionBottomSheetInjector implements MembersInjector {

  public static void injectSelectionAdapter(SelectionBottomSheet instance, SelectionAdapter selectionAdapter) {
    instance.selectionAdapter = selectionAdapter;
  }
}
