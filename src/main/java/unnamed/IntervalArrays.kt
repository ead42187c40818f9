/*
 * Pairs an array of sizes with an array of positions.
 */
package unnamed

class IntervalArrays(
    val sizes: IntArray,
    val positions: IntArray
)
