package unnamed

import android.os.Bundle
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo

/**
 * DelegatingInputConnection is a [ClosableInputConnection] that uses the given [InputConnection]
 * delegate to perform the actual action.
 */
open class DelegatingInputConnection(
    delegate: InputConnection,
    onConnectionClosed: (ComposingInputConnection) -> Unit,
) : ClosableInputConnection(delegate, onConnectionClosed) {
    /**
     * Returns false when currentConnection() yields null. It is final so subclasses cannot change
     * how content is forwarded.
     */
    final override fun commitContent(
        inputContentInfo: InputContentInfo,
        flags: Int,
        opts: Bundle?,
    ): Boolean = currentConnection()?.commitContent(inputContentInfo, flags, opts) ?: false
}
