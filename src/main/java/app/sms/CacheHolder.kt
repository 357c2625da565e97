package app.sms

import ke.CacheStore
import ke.Disposable

class CacheHolder {

    /**
     * The store is created on first access of cache, so flush before any store builds an empty
     * one.
     */
    private val cacheLazy = lazy { CacheStore() }
    val cache by cacheLazy

    fun Disposable.store() {
        cache.add(this)
    }

    fun flush() {
        cache.clear()
    }
}
