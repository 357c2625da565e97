/*
 * Assigns BaseScreenFragment's four injected fields one at a time. BaseBottomSheetInjector
 * forwards its navigator, error resolver and dialogs controller setters here for screens injected
 * as sheets.
 */
package base;

import app.base2.BaseScreenFragment;
import app.input.ScreenStack;
import com.telvavik.yakitoriya.ui.base.DialogsController;
import com.telvavik.yakitoriya.utils.ErrorMessageResolver;
import com.telvavik.yakitoriya.utils.Navigator;
import dagger.MembersInjector;

/**
 * Static field setters for BaseScreenFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class BaseFragmentInjector implements MembersInjector {

  /**
   * BaseBottomSheetInjector has no counterpart for this setter; it forwards only the other three.
   */
  public static void injectScreenStack(BaseScreenFragment<?> instance, ScreenStack currentScreenTracker) {
    instance.currentScreenTracker = currentScreenTracker;
  }

  public static void injectNavigator(BaseScreenFragment<?> instance, Navigator router) {
    instance.router = router;
  }

  public static void injectErrorMessageResolver(BaseScreenFragment<?> instance, ErrorMessageResolver errorParser) {
    instance.errorParser = errorParser;
  }

  public static void injectDialogsController(BaseScreenFragment<?> instance, DialogsController dialogsController) {
    instance.dialogsController = dialogsController;
  }
}
