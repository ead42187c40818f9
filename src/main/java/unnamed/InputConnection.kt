/*
 * Picks an InputConnection wrapper by platform version. Both wrappers get the same delegate and
 * closed callback.
 */
package unnamed

import android.os.Build
import android.view.inputmethod.InputConnection

/**
 * Wraps [delegate], using the API 34 implementation on [Build.VERSION_CODES.UPSIDE_DOWN_CAKE] and newer.
 */
internal fun createInputConnection(
    delegate: InputConnection,
    onConnectionClosed: (WrappedInputConnection) -> Unit
): WrappedInputConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
    // An SDK_INT of 34 or higher takes this branch, and 33 or lower falls through to the
    // delegating wrapper.
    ComposingInputConnectionApi34(delegate, onConnectionClosed)
} else {
    DelegatingInputConnection(delegate, onConnectionClosed)
}
