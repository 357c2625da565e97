/*
 * Component interface with one method that injects a DebugActivity's members.
 */
package debug;

import com.telvavik.yakitoriya.ui.debug.DebugActivity;

public interface DebugComponent {

  //Inject into <DebugActivity>
  void inject(DebugActivity activity);
}
