/*
 * Declares a suspending update that applies a suspending transform and returns a T.
 */
package unnamed

interface TransformableStore<T> {
    suspend fun updateState(transform: suspend (T) -> T): T
}
