/*
 * Records path commands as PathNode values in call order. Each method appends exactly one node and
 * returns the builder, so calls chain. getNodes hands back the backing list, so nodes added after
 * it is read still appear in it.
 */
package unnamed

class PathBuilder {
    /**
     * Starts with room for 32 nodes, and the list still grows past that.
     */
    val segments: MutableList<PathNode> = ArrayList(32)
    fun moveTo(x: Float, y: Float): PathBuilder {
        segments.add(PathNode.AbsoluteMoveTo(x, y))
        return this
    }

    fun lineTo(x: Float, y: Float): PathBuilder {
        segments.add(PathNode.AbsoluteLineTo(x, y))
        return this
    }

    fun relativeLineTo(dx: Float, dy: Float): PathBuilder {
        segments.add(PathNode.RelativeLineTo(dx, dy))
        return this
    }

    fun verticalLineTo(y: Float): PathBuilder {
        segments.add(PathNode.AbsoluteVerticalTo(y))
        return this
    }

    fun relativeVerticalTo(dy: Float): PathBuilder {
        segments.add(PathNode.RelativeVerticalTo(dy))
        return this
    }

    fun relativeHorizontalTo(dx: Float): PathBuilder {
        segments.add(PathNode.RelativeHorizontalTo(dx))
        return this
    }

    fun close(): PathBuilder {
        segments.add(PathNode.Close)
        return this
    }

    /**
     * Only a relative curve node is offered here, with no absolute counterpart, so callers pass
     * the three points as dx and dy pairs.
     */
    fun cubicTo(
        dx1: Float,
        dy1: Float,
        dx2: Float,
        dy2: Float,
        dx3: Float,
        dy3: Float
    ): PathBuilder {
        segments.add(
            PathNode.RelativeCurveTo(
                dx1 = dx1,
                dy1 = dy1,
                dx2 = dx2,
                dy2 = dy2,
                dx3 = dx3,
                dy3 = dy3
            )
        )
        return this
    }

    /**
     * Returns the same list object that the builder appends to, seen as a read-only List, not a
     * copy.
     */
    fun getNodes(): List<PathNode> = segments
}
