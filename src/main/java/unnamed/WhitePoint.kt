package unnamed

data class WhitePoint(val x: Float, val y: Float) {
    /**
     * Converts to XYZ with Y normalized to 1.
     */
    fun toXyz(): FloatArray {
        // Example: x=0.25, y=0.5 gives 0.5, 1, 0.5. y must be nonzero.
        return floatArrayOf(x / y, 1.0f, (1.0f - x - y) / y)
    }
}
