package unnamed

/**
 * Overrides of dragTo cannot redeclare the default, so calls through this interface always use it.
 */
interface DragListener {
    /**
     * Update the current drag position.
     *
     * @param lastKnownVelocity Defaults to 0.0f.
     */
    fun dragTo(newOffset: Float, lastKnownVelocity: Float = 0.0f)
}
