package unnamed

public object AnchorDefaults {
    /**
     * The default spring spec.
     */
    public val defaultVelocity: SpringAnimationSpec<Float> = SpringAnimationSpec()

    /**
     * The default threshold distance.
     */
    public val thresholdDistance: Dimension = Dimension(125f)

    /**
     * Thresholds spanning the [anchors] with the given factors, or null when there are
     * fewer than two anchors.
     */
    public fun createThresholds(
        anchors: Set<Float>,
        factorAtMin: Float = 10f,
        factorAtMax: Float = 10f,
    ): AnchorThresholds? {
        // Fewer than two anchors yield null, which also keeps the !! below from failing on an
        // empty set.
        if (anchors.size <= 1) return null
        // Passes largest minus smallest anchor, so anchors 0 and 300 give 300.
        return AnchorThresholds(
            anchors.largestOrNull()!! - anchors.smallestOrNull()!!,
            factorAtMin,
            factorAtMax
        )
    }
}
