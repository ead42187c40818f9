/*
 * Produces a Boolean through a suspending call, so it needs a coroutine.
 */
package unnamed

interface SuspendingResultProvider {
    suspend fun fetchResult(): Boolean
}
