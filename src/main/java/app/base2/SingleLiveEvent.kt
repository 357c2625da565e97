/*
 * LiveData whose observers receive each set value once, and not again when they re-subscribe.
 */
package app.base2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner) {
        // The first wrapped observer to run clears the flag, so when there are several observers
        // only one of them sees each value.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(it)
        }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}
