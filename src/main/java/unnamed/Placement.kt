/*
 * Holds a left offset together with an integer width and height.
 */
package unnamed

class Placement(
    val left: Int,
    val width: Int,
    val height: Int
)
