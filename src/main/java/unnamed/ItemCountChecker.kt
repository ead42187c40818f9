/*
 * Internal-API readable source that can answer whether it holds at least a given count.
 */
package unnamed

@InternalApi
interface ItemCountChecker : ReadableSource {
    suspend fun hasAtLeast(atLeast: Int): Boolean
}
