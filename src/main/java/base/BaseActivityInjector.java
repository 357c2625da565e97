package base;

import app.base2.BaseActivity;
import com.telvavik.yakitoriya.ui.base.DialogsController;
import com.telvavik.yakitoriya.utils.Navigator;
import dagger.MembersInjector;

/**
 * Static field setters for BaseActivity; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class BaseActivityInjector implements MembersInjector {

  public static void injectNavigator(BaseActivity instance, Navigator router) {
    instance.router = router;
  }

  public static void injectDialogsController(BaseActivity instance, DialogsController dialogsController) {
    instance.dialogsController = dialogsController;
  }
}
