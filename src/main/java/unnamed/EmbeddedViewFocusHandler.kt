/*
 * Declares how focus enters, moves within and leaves an embedded view, and reports that view's
 * focus rectangle, which may be null.
 */
package unnamed

import androidx.compose.ui.focus.FocusDirection

internal interface EmbeddedViewFocusHandler {
    fun enterEmbeddedFocus(focusDirection: FocusDirection?, previouslyFocusedRect: FloatRect?): Boolean

    fun clearEmbeddedFocus()

    fun getEmbeddedViewFocusRect(): FloatRect?

    fun moveEmbeddedFocus(focusDirection: Int): Boolean
}
