package base;

import app.base2.BaseBottomSheet;
import app.base2.BaseScreenFragment;
import com.telvavik.yakitoriya.ui.base.DialogsController;
import com.telvavik.yakitoriya.utils.ErrorMessageResolver;
import com.telvavik.yakitoriya.utils.Navigator;
import dagger.MembersInjector;

/**
 * Static field setters for BaseBottomSheet; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class BaseBottomSheetInjector implements MembersInjector {

  public static void injectNavigator(BaseBottomSheet<?> instance, Navigator router) {
    instance.router = router;
  }

  public static void injectErrorMessageResolver(BaseBottomSheet<?> instance, ErrorMessageResolver errorParser) {
    instance.errorParser = errorParser;
  }

  public static void injectDialogsController(BaseBottomSheet<?> instance, DialogsController dialogsController) {
    instance.dialogsController = dialogsController;
  }

  // The graph also injects, as sheets, screens built on BaseScreenFragment; it has the same three
  // fields, so these pass on to BaseFragmentInjector's setters.

  public static void injectNavigator(BaseScreenFragment<?> instance, Navigator router) {
    BaseFragmentInjector.injectNavigator(instance, router);
  }

  public static void injectErrorMessageResolver(BaseScreenFragment<?> instance, ErrorMessageResolver errorParser) {
    BaseFragmentInjector.injectErrorMessageResolver(instance, errorParser);
  }

  public static void injectDialogsController(BaseScreenFragment<?> instance, DialogsController dialogsController) {
    BaseFragmentInjector.injectDialogsController(instance, dialogsController);
  }
}
