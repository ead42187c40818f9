/*
 * Plain holder of a left offset, width and height as integers.
 */
package unnamed

class BoxBounds(
    val left: Int,
    val width: Int,
    val height: Int
)
