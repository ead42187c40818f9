/*
 * Wraps an InputConnection through BaseInputConnection, forwarding code-point deletion and handler
 * lookup to whichever connection is current.
 */
package unnamed

import android.os.Handler
import android.view.inputmethod.InputConnection

/**
 * Forwards calls to the current delegate connection, if there is one.
 */
private open class ClosableInputConnection(
    delegate: InputConnection,
    onConnectionClosed: (connection: ComposingInputConnection) -> Unit,
) : BaseInputConnection(delegate, onConnectionClosed) {
    /**
     * Closes the delegate passed in, not the connection returned by currentConnection().
     */
    final override fun closeConnection(delegate: InputConnection) {
        delegate.closeConnection()
    }

    /**
     * Returns false when currentConnection() gives null, so callers see the deletion as not
     * performed.
     */
    final override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean {
        return currentConnection()?.deleteSurroundingTextInCodePoints(beforeLength, afterLength)
            ?: false
    }

    /**
     * Null when currentConnection() gives null.
     */
    final override fun getHandler(): Handler? {
        return currentConnection()?.handler
    }
}
