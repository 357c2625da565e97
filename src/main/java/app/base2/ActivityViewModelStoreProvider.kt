/*
 * Lazily yields the host activity's ViewModelStore, so a fragment can share view models scoped to
 * its activity.
 */
package app.base2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
