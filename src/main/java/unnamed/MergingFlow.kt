/*
 * Passes its merger, which combines two ints into one, to ScatterKey.
 */
package unnamed

class MergingFlow(
    merger: (Int, Int) -> Int,
) : ScatterKey(merger)
