package unnamed

/**
 * Getter and setter for whether the sheet's drag gestures are enabled.
 */
interface DeflaterOptions {
    fun setGestureEnabled(gestureEnabled: Boolean)
    fun isGestureEnabled(): Boolean
}
