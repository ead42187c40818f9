/*
 * Declares a single suspending fetch operation that produces no result.
 */
package unnamed

interface Fetchable {

    suspend fun fetch(): Unit
}
