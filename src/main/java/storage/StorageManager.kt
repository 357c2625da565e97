package storage

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/** Creates the caches of computed values that several threads may fill at once. */
open class StorageManager {
    open fun <K : Any, V : Any> createCache(): ConcurrentMap<K, V> = ConcurrentHashMap()
}
