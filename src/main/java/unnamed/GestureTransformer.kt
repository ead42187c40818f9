package unnamed

/**
 * Receives transformation changes as deltas of the form (zoom, pan, rotation).
 */
interface GestureTransformer {
    /**
     * The defaults are identity values (zoom 1, no pan, no rotation), so callers pass only what
     * changed.
     */
    fun transformBy(
        zoomChange: Float = 1.0f,
        panChange: Offset = Offset.Zero,
        rotationChange: Float = 0.0f
    )
}
