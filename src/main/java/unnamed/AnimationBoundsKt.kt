package unnamed

/**
 * Offset of [animatedBounds] relative to the target position, shifted by the current offset.
 */
internal fun BoundsAnimationState.animatedOffset(animatedBounds: FloatRect): Offset {
    val target = targetPosition
    // For example, bounds at (30,40), a target of (10,10) and an offset of (5,0) give (25,30).
    return animatedBounds.topLeft - target + currentOffset
}

/**
 * Bounds at the target position moved by [BoundsAnimationState.positionOffset], with the target size.
 */
internal fun BoundsAnimationState.targetBounds(): FloatRect {
    val target = targetPosition
    val targetOffset = target + positionOffset
    return RectFactory.fromOffsetAndSize(targetOffset, targetSize)
}
