/*
 * Contract for a suspending lookup keyed by a number given as a string.
 */
package unnamed

interface NumberLookup {
    suspend fun lookupByNumber(number: String)
}
