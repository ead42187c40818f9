package unnamed

/*
 * Holds the index, position and axis sizes of a line.
 */
internal class LineLayoutInfo(
    var lineIndex: Int,
    var positionInLine: Int,
    var mainAxisSize: Float,
    var crossAxisSize: Float,
) {

    /**
     * Overwrites all four fields in place so one instance can be reused. The max sizes become the
     * stored axis sizes.
     */
    fun update(
        lineIndex: Int,
        positionInLine: Int,
        maxMainAxisSize: Float,
        maxCrossAxisSize: Float,
    ) {
        this.lineIndex = lineIndex
        this.positionInLine = positionInLine
        this.mainAxisSize = maxMainAxisSize
        this.crossAxisSize = maxCrossAxisSize
    }
}
