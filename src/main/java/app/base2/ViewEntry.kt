/*
 * Holds a type, an id and an optional view, with an enabled flag that can only be turned off.
 */
package app.base2

import android.view.View

class ViewEntry(val type: ViewType, val id: Long, val view: View? = null) {

   private var enabled: Boolean = true;

   fun disable() {
       enabled = false;
   }

   fun isEnabled(): Boolean {
       return enabled;
   }
}
