/*
 * Collects Rx disposables in one lazily created CompositeDisposable. flush disposes all of them
 * while leaving the container reusable.
 */
package app.sms

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class CacheHolder {

    private val cacheLazy = lazy { CompositeDisposable() }
    val cache by cacheLazy

    fun Disposable.store() {
        cache.add(this)
    }

    fun flush() {
        cache.clear()
    }
}
