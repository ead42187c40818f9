/*
 * Holds key constants as Long values, each built by passing a native key code number to keyOf, so
 * callers compare against the keyOf form rather than raw codes.
 */
package unnamed

// Native Android key codes (android.view.KeyEvent).
object KeyCodes {
    /**
     * Each value is computed once, when the object is first accessed.
     */
    val A: Long = keyOf(29)
    val C: Long = keyOf(31)
    val H: Long = keyOf(36)
    val V: Long = keyOf(50)
    val Y: Long = keyOf(53)
    val X: Long = keyOf(52)
    val Z: Long = keyOf(54)
    val Backslash: Long = keyOf(73)
    val DirectionLeft: Long = keyOf(21)
    val DirectionRight: Long = keyOf(22)
    val DirectionUp: Long = keyOf(19)
    val DirectionDown: Long = keyOf(20)
    val DirectionCenter: Long = keyOf(23)
    val PageUp: Long = keyOf(92)
    val PageDown: Long = keyOf(93)
    val MoveHome: Long = keyOf(122)
    val MoveEnd: Long = keyOf(123)
    val Insert: Long = keyOf(124)
    val Enter: Long = keyOf(66)
    /**
     * Enter and NumPadEnter are distinct values, so a check against Enter alone does not match the
     * keypad key.
     */
    val NumPadEnter: Long = keyOf(160)
    val Backspace: Long = keyOf(67)
    val Delete: Long = keyOf(112)
    val Paste: Long = keyOf(279)
    val Cut: Long = keyOf(277)
    val Copy: Long = keyOf(278)
    val Tab: Long = keyOf(61)
}
