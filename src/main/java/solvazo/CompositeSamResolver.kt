/*
 * Combines several SAM-with-receiver resolvers into one, holding a JavaClass-keyed cache created
 * by the storage manager.
 */
package solvazo

import storage.StorageManager

class CompositeSamResolver(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<SamWithReceiverResolver>
) : SamWithReceiverResolver {
    private val resolverCache = storageManager.createCache<JavaClass, JavaClass>()
}
