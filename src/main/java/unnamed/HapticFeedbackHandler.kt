/*
 * A single-method interface, so a lambda taking an Int feedback type can implement it.
 */
package unnamed

public fun interface HapticFeedbackHandler {
    public fun performHapticFeedback(hapticFeedbackType: Int)
}
