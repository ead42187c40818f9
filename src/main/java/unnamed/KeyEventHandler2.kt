/*
 * Receives key events through two callbacks, a preview pass and a regular pass.
 */
package unnamed

import android.view.KeyEvent

interface KeyEventHandler2 : IndicationInstance {
    fun onPreviewKeyEvent(event: KeyEvent): Boolean

    fun onKeyEvent(event: KeyEvent): Boolean
}
