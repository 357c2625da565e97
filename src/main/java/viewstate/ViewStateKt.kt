package viewstate

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children

private val stateTagKey = ViewTagIds.stateTag
private val enabledTagKey = ViewTagIds.enabledTag

/**
 * Clear the state of the current view and its descendants.
 */
fun View.clearDescendantState() {
    // allViews yields this view first and then every descendant. A view that never had a holder
    // gets an empty one attached here.
    allViews.forEach { view ->
        view.getStateHolder().clearState()
    }
}

/**
 * Clear the state of all direct children.
 */
fun ViewGroup.clearChildrenState() {
    // Only direct children are cleared. Deeper descendants keep their state.
    children.forEach { child ->
        child.getStateHolder().clearState()
    }
}

/**
 * Retrieve the state holder for the current view. If the state
 * holder is not yet attached to this view, it will be created.
 */
private fun View.getStateHolder(): ViewStateHolder = (getTag(stateTagKey) as ViewStateHolder?) ?: ViewStateHolder().also { setTag(stateTagKey, it) }

/**
 * Save the enabled state of the current view in a tag that can be
 * retrieved later.
 */
fun View.setSavedEnabled(isEnabled: Boolean) {
    // This uses its own tag key, so it never overwrites the state holder stored under stateTagKey.
    setTag(enabledTagKey, isEnabled)
}
