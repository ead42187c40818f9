package unnamed

/**
 * A haptic feedback handler that does nothing.
 */
class NoOpHapticFeedback : HapticFeedbackHandler {
    /**
     * Every feedback type, known or not, is ignored without error.
     */
    override fun performHapticFeedback(hapticFeedbackType: Int) = Unit
}
