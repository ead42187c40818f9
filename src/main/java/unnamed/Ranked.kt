/*
 * Declares a single integer rank property for implementing types.
 */
package unnamed

interface Ranked {
    val rank: Int
}
