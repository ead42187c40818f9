/*
 * Clamps an Offset into a FloatRect, one axis at a time; clampOffset is an alias.
 */
package unnamed

fun Offset.clampOffset(rect: FloatRect): Offset = clampOffsetToRect(rect)

/**
 * Example: (5, 50) with left 0, right 10, top 0 and bottom 20 gives (5, 20).
 */
fun Offset.clampOffsetToRect(rect: FloatRect): Offset {
    return Offset(
        x = when {
            x < rect.left -> rect.left
            x > rect.right -> rect.right
            else -> x
        },
        y = when {
            y < rect.top -> rect.top
            y > rect.bottom -> rect.bottom
            else -> y
        },
    )
}
