package unnamed

/**
 * Returns the layout coordinates of this node.
 */
fun WU1.layoutCoordinates(): Ja1 =
    P70.k(
        this,
        WE1.a(16),
    )
