package unnamed

import androidx.datastore.core.CorruptionException

/**
 * Handles a corrupted data store.
 */
interface CorruptionHandler<T> {
    /**
     * Called when reading the store throws a [CorruptionException].
     *
     * @return The value to use for the given read-failure.
     */
    suspend fun handleCorruption(ex: CorruptionException): T
}
