package unnamed

import android.view.KeyEvent

/** Hook for handling [KeyEvent] inputs. */
internal interface KeyEventHandler : InputNode {
    /**
     * Returns true when the handler consumed the event, as in Android key handling.
     */
    fun onKeyDown(event: KeyEvent): Boolean

    fun onKeyUp(event: KeyEvent): Boolean
}
