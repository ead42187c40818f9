/*
 * Derives a maximum width and a line limit for text layout from a packed constraints Long, a
 * softWrap flag and an overflow mode. isEllipsis matches the mode against three aO2 values.
 * toConstraints builds its constraints from getMaxWidth.
 */
package unnamed

fun Int.isEllipsis(): Boolean {
    return aO2.g(this, aO2.a.b()) || aO2.g(this, aO2.a.d()) || aO2.g(this, aO2.a.c())
}

fun getMaxWidth(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Int {
    val maxWidth = if ((softWrap || overflow.isEllipsis()) && WP.h(constraints)) {
        WP.l(constraints)
    } else {
        Int.MAX_VALUE
    }

    // When WP.n of the constraints equals the chosen maximum, it is returned without using the
    // intrinsic width.
    return if (WP.n(constraints) == maxWidth) {
        maxWidth
    } else {
        H32.n(KK2.a(maxIntrinsicWidth), WP.n(constraints), maxWidth)
    }
}

fun toConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
    return WP.b.b(
        0,
        getMaxWidth(constraints, softWrap, overflow, maxIntrinsicWidth),
        0,
        WP.k(constraints)
    )
}

fun getMaxLines(softWrap: Boolean, overflow: Int, maxLinesIn: Int): Int {
    return if (softWrap || !overflow.isEllipsis()) {
        H32.e(maxLinesIn, 1)
    } else {
        1
    }
}
