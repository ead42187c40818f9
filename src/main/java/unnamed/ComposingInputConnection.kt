/*
 * Extends the platform InputConnection with one extra operation, flushComposition.
 */
package unnamed

import android.view.inputmethod.InputConnection

internal interface ComposingInputConnection : InputConnection {
    fun flushComposition()
}
