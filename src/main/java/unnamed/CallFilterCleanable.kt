/*
 * Declares a single suspending clear() with no arguments or result.
 */
package unnamed

interface CallFilterCleanable {
    suspend fun clear()
}
