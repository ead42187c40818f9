/*
 * Turns one path command letter and its already-parsed float arguments into PathNode entries
 * appended to nodes. parseCommand dispatches on the letter and reads args in fixed-size groups,
 * one node per complete group: 2 values for L/T, 1 for H/V, 6 for C, 4 for S/Q and 7 for A, with
 * lower case giving the relative node of each kind. A trailing incomplete group is skipped. M and
 * m go to appendMoveTo and appendRelativeMoveTo, which turn pairs after the first into line nodes.
 * count must not exceed args.size, or reading args throws.
 */
package unnamed

/**
 * Parses this command character and its arguments into path nodes.
 * Upper-case commands add absolute nodes, lower-case commands relative ones.
 *
 * @param [nodes] The list of [PathNode]s to add the parsed command to
 * @param [args] The arguments of the command
 * @param [count] The number of arguments to read from [args]
 */
fun Char.parseCommand(
    nodes: ArrayList<PathNode>,
    args: FloatArray,
    count: Int
) {
    // Z and z read no arguments, so count is ignored and exactly one Close node is added. Any
    // other letter not listed throws IllegalArgumentException before anything is added.
    when (this) {
        'Z', 'z' -> nodes.add(PathNode.Close)
        'M' -> appendMoveTo(nodes, args, count)
        'm' -> appendRelativeMoveTo(nodes, args, count)
        'L' -> {
            var index = 0
            // The loop continues only while a whole x,y pair is left: with count 5, pairs start at
            // index 0 and 2, and args[4] is never read.
            while (index + 1 < count) {
                val x = args[index]
                val y = args[index + 1]
                nodes.add(PathNode.LineTo(x, y))
                index += 2
            }
        }
        'l' -> {
            var index = 0
            while (index + 1 < count) {
                val x = args[index]
                val y = args[index + 1]
                nodes.add(PathNode.RelativeLineTo(x, y))
                index += 2
            }
        }
        'H' -> {
            var index = 0
            // One value per node, so count 3 adds three HorizontalTo nodes and count 0 adds none.
            while (index < count) {
                val x = args[index]
                nodes.add(PathNode.HorizontalTo(x))
                index += 1
            }
        }
        'h' -> {
            var index = 0
            while (index < count) {
                val x = args[index]
                nodes.add(PathNode.RelativeHorizontalTo(x))
                index += 1
            }
        }
        'V' -> {
            var index = 0
            while (index < count) {
                val y = args[index]
                nodes.add(PathNode.VerticalTo(y))
                index += 1
            }
        }
        'v' -> {
            var index = 0
            while (index < count) {
                val y = args[index]
                nodes.add(PathNode.RelativeVerticalTo(y))
                index += 1
            }
        }
        'C' -> {
            var index = 0
            // index + 5 < count demands six unread values: count 12 adds two curves, while count
            // 11 adds one and leaves five values unused.
            while (index + 5 < count) {
                val x1 = args[index]
                val y1 = args[index + 1]
                val x2 = args[index + 2]
                val y2 = args[index + 3]
                val x3 = args[index + 4]
                val y3 = args[index + 5]
                nodes.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))
                index += 6
            }
        }
        'c' -> {
            var index = 0
            while (index + 5 < count) {
                val dx1 = args[index]
                val dy1 = args[index + 1]
                val dx2 = args[index + 2]
                val dy2 = args[index + 3]
                val dx3 = args[index + 4]
                val dy3 = args[index + 5]
                nodes.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
                index += 6
            }
        }
        'S' -> {
            var index = 0
            // Four values per node: count 8 adds two nodes, count 7 adds one.
            while (index + 3 < count) {
                val x2 = args[index]
                val y2 = args[index + 1]
                val x3 = args[index + 2]
                val y3 = args[index + 3]
                nodes.add(PathNode.ReflectiveCurveTo(x2, y2, x3, y3))
                index += 4
            }
        }
        's' -> {
            var index = 0
            while (index + 3 < count) {
                val dx2 = args[index]
                val dy2 = args[index + 1]
                val dx3 = args[index + 2]
                val dy3 = args[index + 3]
                nodes.add(PathNode.RelativeReflectiveCurveTo(dx2, dy2, dx3, dy3))
                index += 4
            }
        }
        'Q' -> {
            var index = 0
            // Four values per node, read as x1, y1, x2, y2 in that order.
            while (index + 3 < count) {
                val x1 = args[index]
                val y1 = args[index + 1]
                val x2 = args[index + 2]
                val y2 = args[index + 3]
                nodes.add(PathNode.QuadTo(x1, y1, x2, y2))
                index += 4
            }
        }
        'q' -> {
            var index = 0
            while (index + 3 < count) {
                val dx1 = args[index]
                val dy1 = args[index + 1]
                val dx2 = args[index + 2]
                val dy2 = args[index + 3]
                nodes.add(PathNode.RelativeQuadTo(dx1, dy1, dx2, dy2))
                index += 4
            }
        }
        'T' -> {
            var index = 0
            while (index + 1 < count) {
                val x = args[index]
                val y = args[index + 1]
                nodes.add(PathNode.ReflectiveQuadTo(x, y))
                index += 2
            }
        }
        't' -> {
            var index = 0
            while (index + 1 < count) {
                val dx = args[index]
                val dy = args[index + 1]
                nodes.add(PathNode.RelativeReflectiveQuadTo(dx, dy))
                index += 2
            }
        }
        'A' -> {
            var index = 0
            // index + 6 < count needs seven values per arc, so count 14 adds two ArcTo nodes and
            // count 13 adds one.
            while (index + 6 < count) {
                val a1 = args[index]
                val a2 = args[index + 1]
                val theta = args[index + 2]
                // The two flag values become Booleans through Float.compareTo against 0f. 0f gives
                // false, while 1f, -1f, NaN and even -0f give true, since compareTo orders -0f
                // below 0f.
                val isMoreThanHalf = args[index + 3].compareTo(0f) != 0
                val isPositiveArc = args[index + 4].compareTo(0f) != 0
                val arcStartX = args[index + 5]
                val arcStartY = args[index + 6]
                nodes.add(
                    PathNode.ArcTo(
                     a1, a2, theta, isMoreThanHalf, isPositiveArc, arcStartX, arcStartY
                    )
                )
                index += 7
            }
        }
        'a' -> {
            var index = 0
            while (index + 6 < count) {
                val a1 = args[index]
                val a2 = args[index + 1]
                val theta = args[index + 2]
                // Same seven-value layout and flag rule as the absolute arc branch, producing
                // RelativeArcTo.
                val isMoreThanHalf = args[index + 3].compareTo(0f) != 0
                val isPositiveArc = args[index + 4].compareTo(0f) != 0
                val arcStartDx = args[index + 5]
                val arcStartDy = args[index + 6]
                nodes.add(
                    PathNode.RelativeArcTo(
                     a1, a2, theta, isMoreThanHalf, isPositiveArc, arcStartDx, arcStartDy
                    )
                )
                index += 7
            }
        }
        else -> throw IllegalArgumentException("Unknown command for: $this")
    }
}

fun appendMoveTo(nodes: MutableList<PathNode>, args: FloatArray, count: Int) {
    // Needs at least one x,y pair; count 0 or 1 adds nothing. Example: count 6 with args
    // 0,0,10,0,10,10 adds AbsoluteMoveTo(0,0), LineTo(10,0), LineTo(10,10).
    if (count > 1) {
        val x = args[0]
        nodes.add(PathNode.AbsoluteMoveTo(x, args[1]))
        var index = 2
        while (index + 1 < count) {
            val x1 = args[index]
            val y1 = args[index + 1]
            nodes.add(PathNode.LineTo(x1, y1))
            index += 2
        }
    }
}

fun appendRelativeMoveTo(nodes: MutableList<PathNode>, args: FloatArray, count: Int) {
    // Same layout as appendMoveTo, but the pairs after the first become RelativeLineTo nodes
    // instead of LineTo.
    if (count > 1) {
        val dx = args[0]
        nodes.add(PathNode.RelativeMoveTo(dx, args[1]))
        var index = 2
        while (index + 1 < count) {
            val dx1 = args[index]
            val dy1 = args[index + 1]
            nodes.add(PathNode.RelativeLineTo(dx1, dy1))
            index += 2
        }
    }
}
