/*
 * Adds two Boolean-returning hooks to CallListener, one for handling a CallEvent and one for
 * consuming it.
 */
package unnamed

interface CallEventHandler : CallListener {
    fun handleEvent(callEvent: CallEvent): Boolean
    fun consumeEvent(callEvent: CallEvent): Boolean
}
