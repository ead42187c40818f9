/*
 * Contract for a suspending function that produces an Int.
 */
package unnamed

interface IntProvider {
    suspend fun produce(): Int
}
