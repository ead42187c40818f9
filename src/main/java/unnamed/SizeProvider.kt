/*
 * Supplies an Int size from a suspending call, so callers need a coroutine.
 */
package unnamed

interface SizeProvider {
    suspend fun getSize(): Int
}
