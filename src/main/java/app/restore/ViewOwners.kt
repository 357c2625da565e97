/*
 * Stores the owner, or null, as this view's saved-state registry owner tag.
 */
package app.restore

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner

fun View.setOwnerTag(owner: SavedStateRegistryOwner?) {
    setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, owner)
}
