package unnamed

/**
 * Whether the containing image should be rotated.
 */
internal fun Rotation.isRotated(): Boolean {
    // Only positive degrees count, so 0 and negative values are treated as not rotated.
    return degrees > 0
}

/**
 * Returns true if the [degrees] is 90 or 270, which swaps the width and height of the image.
 */
internal fun Rotation.isSwapped(): Boolean {
    return degrees == 90 || degrees == 270
}
