/*
 * Holds a SavedStateRegistry for an owner and drives it through the owner's lifecycle. attach must
 * run while the lifecycle is INITIALIZED: it adds a Recreator observer and attaches the registry.
 * performRestore attaches first if needed and must run before STARTED; saveState then writes the
 * registry into a bundle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class Restarter private constructor(
    private val owner: SavedStateRegistryOwner
) {

    companion object {

        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): Restarter {
            return Restarter(owner)
        }
    }

    val savedStateRegistry = SavedStateRegistry()

    private var restored = false

    fun attach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        // Marks attach as done, so performRestore will not attach a second time.
        restored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            attach()
        }
        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateRegistry.performRestore(savedState)
    }

    fun saveState(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }
}
