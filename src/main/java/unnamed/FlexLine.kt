/*
 * Pairs a line index with a mutable list of sizes along the main axis.
 */
package unnamed

class FlexLine(
    val lineIndex: Int,
    val mainAxisSizes: MutableList<Int>
)
