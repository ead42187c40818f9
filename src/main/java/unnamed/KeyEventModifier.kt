/*
 * A Compose modifier node that forwards key events to two replaceable callbacks, one for the
 * pre-event pass and one for the main pass. When a callback is null, the event is reported as not
 * consumed.
 */
package unnamed

import androidx.compose.ui.Modifier

class KeyEventModifier(
    private var onEvent: ((KeyEvent) -> Boolean)?,
    private var onPreEvent: ((KeyEvent) -> Boolean)?,
) : Modifier.Node(),
    KeyInputModifierNode {
    override fun onPreKeyEvent(event: KeyEvent) = onPreEvent?.invoke(event) ?: false

    override fun onKeyEvent(event: KeyEvent) = onEvent?.invoke(event) ?: false

    /**
     * Both setters replace the callback in place, so the next event goes to the new lambda.
     */
    fun setOnKeyEvent(onKeyEvent: ((KeyEvent) -> Boolean)?) {
        onEvent = onKeyEvent
    }

    fun setOnPreKeyEvent(onPreKeyEvent: ((KeyEvent) -> Boolean)?) {
        onPreEvent = onPreKeyEvent
    }
}
