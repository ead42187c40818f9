/*
 * Shifts a rectangle by the offset R(sourceCoordinates, false).n(); transformRect only delegates
 * to localRectIn.
 */
package unnamed

fun Ja1.transformRect(sourceCoordinates: Ja1, rect: FloatRect): FloatRect = localRectIn(sourceCoordinates, rect)
fun Ja1.localRectIn(sourceCoordinates: Ja1, rect: FloatRect): FloatRect {
    val positionInRoot = R(sourceCoordinates, false).n()

    return rect.translate(positionInRoot)
}
